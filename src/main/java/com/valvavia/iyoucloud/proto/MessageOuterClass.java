package com.valvavia.iyoucloud.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MessageOuterClass {
    private MessageOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface MessageOrBuilder extends MessageLiteOrBuilder {
        Message.Type getType();

        int getTypeValue();

        ByteString getContent();
    }

    public static final class Message extends GeneratedMessageLite<Message, Message.Builder> implements MessageOrBuilder {
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int CONTENT_FIELD_NUMBER = 2;
        private static final Message DEFAULT_INSTANCE;
        private static volatile Parser<Message> PARSER;
        private int type_;
        private ByteString content_ = ByteString.EMPTY;

        private Message() {
        }

        public static Message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Message prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Message parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Message parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Message parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Message parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Message parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Message parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Message parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Message parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Message parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Message parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Message parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Message parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        static {
            Message defaultInstance = new Message();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Message.class, defaultInstance);
        }

        @Override
        public Type getType() {
            Type result = MessageOuterClass.Message.Type.forNumber(this.type_);
            return result == null ? MessageOuterClass.Message.Type.UNRECOGNIZED : result;
        }

        private void setType(Type value) {
            this.type_ = value.getNumber();
        }

        private void clearType() {
            this.type_ = 0;
        }

        @Override
        public int getTypeValue() {
            return this.type_;
        }

        private void setTypeValue(int value) {
            this.type_ = value;
        }

        @Override
        public ByteString getContent() {
            return this.content_;
        }

        private void setContent(ByteString value) {
            // Rejects null values
            value.getClass();
            this.content_ = value;
        }

        private void clearContent() {
            this.content_ = getDefaultInstance().getContent();
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Message();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"type_", "content_"};
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\n", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Message> parser = PARSER;
                    if (parser == null) {
                        synchronized (Message.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }

                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Message, Builder> implements MessageOrBuilder {
            private Builder() {
                super(MessageOuterClass.Message.DEFAULT_INSTANCE);
            }

            @Override
            public Type getType() {
                return this.instance.getType();
            }

            public Builder setType(Type value) {
                this.copyOnWrite();
                ((Message) this.instance).setType(value);
                return this;
            }

            public Builder clearType() {
                this.copyOnWrite();
                ((Message) this.instance).clearType();
                return this;
            }

            @Override
            public int getTypeValue() {
                return this.instance.getTypeValue();
            }

            public Builder setTypeValue(int value) {
                this.copyOnWrite();
                ((Message) this.instance).setTypeValue(value);
                return this;
            }

            @Override
            public ByteString getContent() {
                return this.instance.getContent();
            }

            public Builder setContent(ByteString value) {
                this.copyOnWrite();
                ((Message) this.instance).setContent(value);
                return this;
            }

            public Builder clearContent() {
                this.copyOnWrite();
                ((Message) this.instance).clearContent();
                return this;
            }
        }

        public static enum Type implements Internal.EnumLite {
            RESERVE(0),
            PING(10001),
            PONG(10002),
            NOTIFICATION(10100),
            AUTHORIZATION_NOTIFICATION(11000),
            BALANCE_NOTIFICATION(11001),
            RECHARGE_NOTIFICATION(11002),
            USER_INFO_NOTIFICATION(11003),
            MEMBER_INFO_NOTIFICATION(11004),
            CONNECT_ONLINE_NOTIFICATION(12001),
            CONNECT_OFFLINE_NOTIFICATION(12002),
            NEW_MESSAGE_NOTIFICATION(13001),
            USER_INFO_REQUEST(51000),
            USER_INFO_RESPONSE(51000001),
            CONNECT_PARAMS_REQUEST(52000),
            CONNECT_PARAMS_RESPONSE(52000001),
            CONNECT_STATUS_REQUEST(52001),
            CONNECT_STATUS_RESPONSE(52001001),
            CONNECT_AUTH_ACCESS_TOKEN_REQUEST(52002),
            CONNECT_AUTH_ACCESS_TOKEN_RESPONSE(52002001),
            UNRECOGNIZED(-1);

            public static final int RESERVE_VALUE = 0;
            public static final int PING_VALUE = 10001;
            public static final int PONG_VALUE = 10002;
            public static final int NOTIFICATION_VALUE = 10100;
            public static final int AUTHORIZATION_NOTIFICATION_VALUE = 11000;
            public static final int BALANCE_NOTIFICATION_VALUE = 11001;
            public static final int RECHARGE_NOTIFICATION_VALUE = 11002;
            public static final int USER_INFO_NOTIFICATION_VALUE = 11003;
            public static final int MEMBER_INFO_NOTIFICATION_VALUE = 11004;
            public static final int CONNECT_ONLINE_NOTIFICATION_VALUE = 12001;
            public static final int CONNECT_OFFLINE_NOTIFICATION_VALUE = 12002;
            public static final int NEW_MESSAGE_NOTIFICATION_VALUE = 13001;
            public static final int USER_INFO_REQUEST_VALUE = 51000;
            public static final int USER_INFO_RESPONSE_VALUE = 51000001;
            public static final int CONNECT_PARAMS_REQUEST_VALUE = 52000;
            public static final int CONNECT_PARAMS_RESPONSE_VALUE = 52000001;
            public static final int CONNECT_STATUS_REQUEST_VALUE = 52001;
            public static final int CONNECT_STATUS_RESPONSE_VALUE = 52001001;
            public static final int CONNECT_AUTH_ACCESS_TOKEN_REQUEST_VALUE = 52002;
            public static final int CONNECT_AUTH_ACCESS_TOKEN_RESPONSE_VALUE = 52002001;
            private static final Internal.EnumLiteMap<Type> internalValueMap = new Internal.EnumLiteMap<Type>() {
                @Override
                public Type findValueByNumber(int number) {
                    return Type.forNumber(number);
                }
            };
            private final int value;

            private Type(int value) {
                this.value = value;
            }

            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                } else {
                    return this.value;
                }
            }

            @Deprecated
            public static Type valueOf(int value) {
                return forNumber(value);
            }

            public static Type forNumber(int value) {
                switch(value) {
                    case 0:
                        return RESERVE;
                    case 10001:
                        return PING;
                    case 10002:
                        return PONG;
                    case 10100:
                        return NOTIFICATION;
                    case 11000:
                        return AUTHORIZATION_NOTIFICATION;
                    case 11001:
                        return BALANCE_NOTIFICATION;
                    case 11002:
                        return RECHARGE_NOTIFICATION;
                    case 11003:
                        return USER_INFO_NOTIFICATION;
                    case 11004:
                        return MEMBER_INFO_NOTIFICATION;
                    case 12001:
                        return CONNECT_ONLINE_NOTIFICATION;
                    case 12002:
                        return CONNECT_OFFLINE_NOTIFICATION;
                    case 13001:
                        return NEW_MESSAGE_NOTIFICATION;
                    case 51000:
                        return USER_INFO_REQUEST;
                    case 51000001:
                        return USER_INFO_RESPONSE;
                    case 52000:
                        return CONNECT_PARAMS_REQUEST;
                    case 52000001:
                        return CONNECT_PARAMS_RESPONSE;
                    case 52001:
                        return CONNECT_STATUS_REQUEST;
                    case 52001001:
                        return CONNECT_STATUS_RESPONSE;
                    case 52002:
                        return CONNECT_AUTH_ACCESS_TOKEN_REQUEST;
                    case 52002001:
                        return CONNECT_AUTH_ACCESS_TOKEN_RESPONSE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<Type> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return TypeVerifier.INSTANCE;
            }

            public static final class TypeVerifier implements Internal.EnumVerifier {
                public static final Internal.EnumVerifier INSTANCE = new TypeVerifier();

                private TypeVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return Type.forNumber(number) != null;
                }
            }
        }
    }
}
