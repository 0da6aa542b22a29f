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

public final class UserOuterClass {
    private UserOuterClass() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code User}
     */
    public static final class User extends
            GeneratedMessageLite<
                    User, User.Builder> implements
            UserOrBuilder {
        private User() {
        }

        /**
         * Protobuf enum {@code User.Gender}
         */
        public enum Gender implements Internal.EnumLite {
            /**
             * <code>NOT_SET = 0;</code>
             */
            NOT_SET(0),
            /**
             * <code>MALE = 1;</code>
             */
            MALE(1),
            /**
             * <code>FEMALE = 2;</code>
             */
            FEMALE(2),
            UNRECOGNIZED(-1);

            /**
             * <code>NOT_SET = 0;</code>
             */
            public static final int NOT_SET_VALUE = 0;
            /**
             * <code>MALE = 1;</code>
             */
            public static final int MALE_VALUE = 1;
            /**
             * <code>FEMALE = 2;</code>
             */
            public static final int FEMALE_VALUE = 2;

            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            }

            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static Gender valueOf(int value) {
                return forNumber(value);
            }

            public static Gender forNumber(int value) {
                switch (value) {
                    case 0:
                        return NOT_SET;
                    case 1:
                        return MALE;
                    case 2:
                        return FEMALE;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<Gender>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<
                    Gender> internalValueMap =
                    new Internal.EnumLiteMap<Gender>() {
                        @Override
                        public Gender findValueByNumber(int number) {
                            return Gender.forNumber(number);
                        }
                    };

            public static Internal.EnumVerifier
            internalGetVerifier() {
                return GenderVerifier.INSTANCE;
            }

            public static final class GenderVerifier implements
                    Internal.EnumVerifier {
                public static final Internal.EnumVerifier INSTANCE = new GenderVerifier();

                private GenderVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return Gender.forNumber(number) != null;
                }
            }

            private final int value;

            private Gender(int value) {
                this.value = value;
            }
        }

        public interface BindingStateOrBuilder extends
                MessageLiteOrBuilder {
            /**
             * <code>bool QQ = 1;</code>
             *
             * @return The qQ.
             */
            boolean getQQ();

            /**
             * <code>bool wechat = 2;</code>
             *
             * @return The wechat.
             */
            boolean getWechat();

            /**
             * <pre>
             * 手机是否已绑定
             * </pre>
             * <p>
             * <code>bool phone = 3;</code>
             *
             * @return The phone.
             */
            boolean getPhone();

            /**
             * <pre>
             * 密码是否已设置
             * </pre>
             * <p>
             * <code>bool password = 4;</code>
             *
             * @return The password.
             */
            boolean getPassword();
        }

        /**
         * Protobuf type {@code User.BindingState}
         */
        public static final class BindingState extends
                GeneratedMessageLite<
                        BindingState, BindingState.Builder> implements
                BindingStateOrBuilder {
            private BindingState() {
            }

            public static final int QQ_FIELD_NUMBER = 1;
            private boolean qQ_;

            /**
             * <code>bool QQ = 1;</code>
             *
             * @return The qQ.
             */
            @Override
            public boolean getQQ() {
                return qQ_;
            }

            /**
             * <code>bool QQ = 1;</code>
             *
             * @param value The qQ to set.
             */
            private void setQQ(boolean value) {

                qQ_ = value;
            }

            /**
             * <code>bool QQ = 1;</code>
             */
            private void clearQQ() {

                qQ_ = false;
            }

            public static final int WECHAT_FIELD_NUMBER = 2;
            private boolean wechat_;

            /**
             * <code>bool wechat = 2;</code>
             *
             * @return The wechat.
             */
            @Override
            public boolean getWechat() {
                return wechat_;
            }

            /**
             * <code>bool wechat = 2;</code>
             *
             * @param value The wechat to set.
             */
            private void setWechat(boolean value) {

                wechat_ = value;
            }

            /**
             * <code>bool wechat = 2;</code>
             */
            private void clearWechat() {

                wechat_ = false;
            }

            public static final int PHONE_FIELD_NUMBER = 3;
            private boolean phone_;

            /**
             * <pre>
             * 手机是否已绑定
             * </pre>
             * <p>
             * <code>bool phone = 3;</code>
             *
             * @return The phone.
             */
            @Override
            public boolean getPhone() {
                return phone_;
            }

            /**
             * <pre>
             * 手机是否已绑定
             * </pre>
             * <p>
             * <code>bool phone = 3;</code>
             *
             * @param value The phone to set.
             */
            private void setPhone(boolean value) {

                phone_ = value;
            }

            /**
             * <pre>
             * 手机是否已绑定
             * </pre>
             * <p>
             * <code>bool phone = 3;</code>
             */
            private void clearPhone() {

                phone_ = false;
            }

            public static final int PASSWORD_FIELD_NUMBER = 4;
            private boolean password_;

            /**
             * <pre>
             * 密码是否已设置
             * </pre>
             * <p>
             * <code>bool password = 4;</code>
             *
             * @return The password.
             */
            @Override
            public boolean getPassword() {
                return password_;
            }

            /**
             * <pre>
             * 密码是否已设置
             * </pre>
             * <p>
             * <code>bool password = 4;</code>
             *
             * @param value The password to set.
             */
            private void setPassword(boolean value) {

                password_ = value;
            }

            /**
             * <pre>
             * 密码是否已设置
             * </pre>
             * <p>
             * <code>bool password = 4;</code>
             */
            private void clearPassword() {

                password_ = false;
            }

            public static BindingState parseFrom(
                    ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static BindingState parseDelimitedFrom(InputStream input)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            /**
             * Protobuf type {@code User.BindingState}
             */
            public static final class Builder extends
                    GeneratedMessageLite.Builder<
                            BindingState, Builder> implements
                    BindingStateOrBuilder {
                // Construct using User.BindingState.newBuilder()
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * <code>bool QQ = 1;</code>
                 *
                 * @return The qQ.
                 */
                @Override
                public boolean getQQ() {
                    return instance.getQQ();
                }

                /**
                 * <code>bool QQ = 1;</code>
                 *
                 * @param value The qQ to set.
                 * @return This builder for chaining.
                 */
                public Builder setQQ(boolean value) {
                    copyOnWrite();
                    instance.setQQ(value);
                    return this;
                }

                /**
                 * <code>bool QQ = 1;</code>
                 *
                 * @return This builder for chaining.
                 */
                public Builder clearQQ() {
                    copyOnWrite();
                    instance.clearQQ();
                    return this;
                }

                /**
                 * <code>bool wechat = 2;</code>
                 *
                 * @return The wechat.
                 */
                @Override
                public boolean getWechat() {
                    return instance.getWechat();
                }

                /**
                 * <code>bool wechat = 2;</code>
                 *
                 * @param value The wechat to set.
                 * @return This builder for chaining.
                 */
                public Builder setWechat(boolean value) {
                    copyOnWrite();
                    instance.setWechat(value);
                    return this;
                }

                /**
                 * <code>bool wechat = 2;</code>
                 *
                 * @return This builder for chaining.
                 */
                public Builder clearWechat() {
                    copyOnWrite();
                    instance.clearWechat();
                    return this;
                }

                /**
                 * <pre>
                 * 手机是否已绑定
                 * </pre>
                 * <p>
                 * <code>bool phone = 3;</code>
                 *
                 * @return The phone.
                 */
                @Override
                public boolean getPhone() {
                    return instance.getPhone();
                }

                /**
                 * <pre>
                 * 手机是否已绑定
                 * </pre>
                 * <p>
                 * <code>bool phone = 3;</code>
                 *
                 * @param value The phone to set.
                 * @return This builder for chaining.
                 */
                public Builder setPhone(boolean value) {
                    copyOnWrite();
                    instance.setPhone(value);
                    return this;
                }

                /**
                 * <pre>
                 * 手机是否已绑定
                 * </pre>
                 * <p>
                 * <code>bool phone = 3;</code>
                 *
                 * @return This builder for chaining.
                 */
                public Builder clearPhone() {
                    copyOnWrite();
                    instance.clearPhone();
                    return this;
                }

                /**
                 * <pre>
                 * 密码是否已设置
                 * </pre>
                 * <p>
                 * <code>bool password = 4;</code>
                 *
                 * @return The password.
                 */
                @Override
                public boolean getPassword() {
                    return instance.getPassword();
                }

                /**
                 * <pre>
                 * 密码是否已设置
                 * </pre>
                 * <p>
                 * <code>bool password = 4;</code>
                 *
                 * @param value The password to set.
                 * @return This builder for chaining.
                 */
                public Builder setPassword(boolean value) {
                    copyOnWrite();
                    instance.setPassword(value);
                    return this;
                }

                /**
                 * <pre>
                 * 密码是否已设置
                 * </pre>
                 * <p>
                 * <code>bool password = 4;</code>
                 *
                 * @return This builder for chaining.
                 */
                public Builder clearPassword() {
                    copyOnWrite();
                    instance.clearPassword();
                    return this;
                }
            }

            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            public final Object dynamicMethod(
                    MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new BindingState();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "qQ_",
                                "wechat_",
                                "phone_",
                                "password_",
                        };
                        String info =
                                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001" +
                                        "\u0007\u0002\u0007\u0003\u0007\u0004\u0007";
                        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<BindingState> parser = PARSER;
                        if (parser == null) {
                            synchronized (BindingState.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<BindingState>(
                                                    DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return (byte) 1;
                    }
                    case SET_MEMOIZED_IS_INITIALIZED: {
                        return null;
                    }
                }
                throw new UnsupportedOperationException();
            }


            private static final BindingState DEFAULT_INSTANCE;
            private static volatile Parser<BindingState> PARSER;

            static {
                BindingState defaultInstance = new BindingState();
                // New instances are implicitly immutable so no need to make
                // immutable.
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        BindingState.class, defaultInstance);
            }

            public static BindingState getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static BindingState parseFrom(
                    ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static BindingState parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static BindingState parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static BindingState parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static BindingState parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static BindingState parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static BindingState parseFrom(InputStream input)
                    throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }

            public static BindingState parseFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static BindingState parseFrom(CodedInputStream input)
                    throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }

            public static BindingState parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }


            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(User.BindingState prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static Parser<BindingState> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        public static User parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static User parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }


        /**
         * Protobuf type {@code User}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        User, Builder> implements
                UserOrBuilder {
            // Construct using User.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new User();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = null;
                    String info =
                            "\u0000\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<User> parser = PARSER;
                    if (parser == null) {
                        synchronized (User.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<User>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final User DEFAULT_INSTANCE;
        private static volatile Parser<User> PARSER;

        static {
            User defaultInstance = new User();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    User.class, defaultInstance);
        }

        public static User getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static User parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static User parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static User parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static User parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static User parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static User parseFrom(CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static User parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(User prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<User> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }

    public interface UserOrBuilder extends
            MessageLiteOrBuilder {
    }

    public interface UserInfoNotificationOrBuilder extends
            MessageLiteOrBuilder {
        /**
         * <code>string avatar = 1;</code>
         *
         * @return The avatar.
         */
        String getAvatar();

        /**
         * <code>string avatar = 1;</code>
         *
         * @return The bytes for avatar.
         */
        ByteString
        getAvatarBytes();

        /**
         * <code>string cellphone = 2;</code>
         *
         * @return The cellphone.
         */
        String getCellphone();

        /**
         * <code>string cellphone = 2;</code>
         *
         * @return The bytes for cellphone.
         */
        ByteString
        getCellphoneBytes();

        /**
         * <code>string birthday = 3;</code>
         *
         * @return The birthday.
         */
        String getBirthday();

        /**
         * <code>string birthday = 3;</code>
         *
         * @return The bytes for birthday.
         */
        ByteString
        getBirthdayBytes();

        /**
         * <code>string displayName = 4;</code>
         *
         * @return The displayName.
         */
        String getDisplayName();

        /**
         * <code>string displayName = 4;</code>
         *
         * @return The bytes for displayName.
         */
        ByteString
        getDisplayNameBytes();

        /**
         * <code>string nickname = 5;</code>
         *
         * @return The nickname.
         */
        String getNickname();

        /**
         * <code>string nickname = 5;</code>
         *
         * @return The bytes for nickname.
         */
        ByteString
        getNicknameBytes();

        /**
         * <code>User.Gender gender = 6;</code>
         *
         * @return The enum numeric value on the wire for gender.
         */
        int getGenderValue();

        /**
         * <code>User.Gender gender = 6;</code>
         *
         * @return The gender.
         */
        User.Gender getGender();
    }

    /**
     * Protobuf type {@code UserInfoNotification}
     */
    public static final class UserInfoNotification extends
            GeneratedMessageLite<
                    UserInfoNotification, UserInfoNotification.Builder> implements
            UserInfoNotificationOrBuilder {
        private UserInfoNotification() {
            avatar_ = "";
            cellphone_ = "";
            birthday_ = "";
            displayName_ = "";
            nickname_ = "";
        }

        public static final int AVATAR_FIELD_NUMBER = 1;
        private String avatar_;

        /**
         * <code>string avatar = 1;</code>
         *
         * @return The avatar.
         */
        @Override
        public String getAvatar() {
            return avatar_;
        }

        /**
         * <code>string avatar = 1;</code>
         *
         * @return The bytes for avatar.
         */
        @Override
        public ByteString
        getAvatarBytes() {
            return ByteString.copyFromUtf8(avatar_);
        }

        /**
         * <code>string avatar = 1;</code>
         *
         * @param value The avatar to set.
         */
        private void setAvatar(
                String value) {
            value.getClass();

            avatar_ = value;
        }

        /**
         * <code>string avatar = 1;</code>
         */
        private void clearAvatar() {

            avatar_ = getDefaultInstance().getAvatar();
        }

        /**
         * <code>string avatar = 1;</code>
         *
         * @param value The bytes for avatar to set.
         */
        private void setAvatarBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            avatar_ = value.toStringUtf8();

        }

        public static final int CELLPHONE_FIELD_NUMBER = 2;
        private String cellphone_;

        /**
         * <code>string cellphone = 2;</code>
         *
         * @return The cellphone.
         */
        @Override
        public String getCellphone() {
            return cellphone_;
        }

        /**
         * <code>string cellphone = 2;</code>
         *
         * @return The bytes for cellphone.
         */
        @Override
        public ByteString
        getCellphoneBytes() {
            return ByteString.copyFromUtf8(cellphone_);
        }

        /**
         * <code>string cellphone = 2;</code>
         *
         * @param value The cellphone to set.
         */
        private void setCellphone(
                String value) {
            value.getClass();

            cellphone_ = value;
        }

        /**
         * <code>string cellphone = 2;</code>
         */
        private void clearCellphone() {

            cellphone_ = getDefaultInstance().getCellphone();
        }

        /**
         * <code>string cellphone = 2;</code>
         *
         * @param value The bytes for cellphone to set.
         */
        private void setCellphoneBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            cellphone_ = value.toStringUtf8();

        }

        public static final int BIRTHDAY_FIELD_NUMBER = 3;
        private String birthday_;

        /**
         * <code>string birthday = 3;</code>
         *
         * @return The birthday.
         */
        @Override
        public String getBirthday() {
            return birthday_;
        }

        /**
         * <code>string birthday = 3;</code>
         *
         * @return The bytes for birthday.
         */
        @Override
        public ByteString
        getBirthdayBytes() {
            return ByteString.copyFromUtf8(birthday_);
        }

        /**
         * <code>string birthday = 3;</code>
         *
         * @param value The birthday to set.
         */
        private void setBirthday(
                String value) {
            value.getClass();

            birthday_ = value;
        }

        /**
         * <code>string birthday = 3;</code>
         */
        private void clearBirthday() {

            birthday_ = getDefaultInstance().getBirthday();
        }

        /**
         * <code>string birthday = 3;</code>
         *
         * @param value The bytes for birthday to set.
         */
        private void setBirthdayBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            birthday_ = value.toStringUtf8();

        }

        public static final int DISPLAY_NAME_FIELD_NUMBER = 4;
        private String displayName_;

        /**
         * <code>string displayName = 4;</code>
         *
         * @return The displayName.
         */
        @Override
        public String getDisplayName() {
            return displayName_;
        }

        /**
         * <code>string displayName = 4;</code>
         *
         * @return The bytes for displayName.
         */
        @Override
        public ByteString
        getDisplayNameBytes() {
            return ByteString.copyFromUtf8(displayName_);
        }

        /**
         * <code>string displayName = 4;</code>
         *
         * @param value The displayName to set.
         */
        private void setDisplayName(
                String value) {
            value.getClass();

            displayName_ = value;
        }

        /**
         * <code>string displayName = 4;</code>
         */
        private void clearDisplayName() {

            displayName_ = getDefaultInstance().getDisplayName();
        }

        /**
         * <code>string displayName = 4;</code>
         *
         * @param value The bytes for displayName to set.
         */
        private void setDisplayNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            displayName_ = value.toStringUtf8();

        }

        public static final int NICKNAME_FIELD_NUMBER = 5;
        private String nickname_;

        /**
         * <code>string nickname = 5;</code>
         *
         * @return The nickname.
         */
        @Override
        public String getNickname() {
            return nickname_;
        }

        /**
         * <code>string nickname = 5;</code>
         *
         * @return The bytes for nickname.
         */
        @Override
        public ByteString
        getNicknameBytes() {
            return ByteString.copyFromUtf8(nickname_);
        }

        /**
         * <code>string nickname = 5;</code>
         *
         * @param value The nickname to set.
         */
        private void setNickname(
                String value) {
            value.getClass();

            nickname_ = value;
        }

        /**
         * <code>string nickname = 5;</code>
         */
        private void clearNickname() {

            nickname_ = getDefaultInstance().getNickname();
        }

        /**
         * <code>string nickname = 5;</code>
         *
         * @param value The bytes for nickname to set.
         */
        private void setNicknameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            nickname_ = value.toStringUtf8();

        }

        public static final int GENDER_FIELD_NUMBER = 6;
        private int gender_;

        /**
         * <code>User.Gender gender = 6;</code>
         *
         * @return The enum numeric value on the wire for gender.
         */
        @Override
        public int getGenderValue() {
            return gender_;
        }

        /**
         * <code>User.Gender gender = 6;</code>
         *
         * @return The gender.
         */
        @Override
        public User.Gender getGender() {
            User.Gender result = User.Gender.forNumber(gender_);
            return result == null ? User.Gender.UNRECOGNIZED : result;
        }

        /**
         * <code>User.Gender gender = 6;</code>
         *
         * @param value The enum numeric value on the wire for gender to set.
         */
        private void setGenderValue(int value) {
            gender_ = value;
        }

        /**
         * <code>User.Gender gender = 6;</code>
         *
         * @param value The gender to set.
         */
        private void setGender(User.Gender value) {
            gender_ = value.getNumber();

        }

        /**
         * <code>User.Gender gender = 6;</code>
         */
        private void clearGender() {

            gender_ = 0;
        }

        public static UserInfoNotification parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfoNotification parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }


        /**
         * Protobuf type {@code UserInfoNotification}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserInfoNotification, Builder> implements
                UserInfoNotificationOrBuilder {
            // Construct using UserInfoNotification.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string avatar = 1;</code>
             *
             * @return The avatar.
             */
            @Override
            public String getAvatar() {
                return instance.getAvatar();
            }

            /**
             * <code>string avatar = 1;</code>
             *
             * @return The bytes for avatar.
             */
            @Override
            public ByteString
            getAvatarBytes() {
                return instance.getAvatarBytes();
            }

            /**
             * <code>string avatar = 1;</code>
             *
             * @param value The avatar to set.
             * @return This builder for chaining.
             */
            public Builder setAvatar(
                    String value) {
                copyOnWrite();
                instance.setAvatar(value);
                return this;
            }

            /**
             * <code>string avatar = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAvatar() {
                copyOnWrite();
                instance.clearAvatar();
                return this;
            }

            /**
             * <code>string avatar = 1;</code>
             *
             * @param value The bytes for avatar to set.
             * @return This builder for chaining.
             */
            public Builder setAvatarBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAvatarBytes(value);
                return this;
            }

            /**
             * <code>string cellphone = 2;</code>
             *
             * @return The cellphone.
             */
            @Override
            public String getCellphone() {
                return instance.getCellphone();
            }

            /**
             * <code>string cellphone = 2;</code>
             *
             * @return The bytes for cellphone.
             */
            @Override
            public ByteString
            getCellphoneBytes() {
                return instance.getCellphoneBytes();
            }

            /**
             * <code>string cellphone = 2;</code>
             *
             * @param value The cellphone to set.
             * @return This builder for chaining.
             */
            public Builder setCellphone(
                    String value) {
                copyOnWrite();
                instance.setCellphone(value);
                return this;
            }

            /**
             * <code>string cellphone = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCellphone() {
                copyOnWrite();
                instance.clearCellphone();
                return this;
            }

            /**
             * <code>string cellphone = 2;</code>
             *
             * @param value The bytes for cellphone to set.
             * @return This builder for chaining.
             */
            public Builder setCellphoneBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCellphoneBytes(value);
                return this;
            }

            /**
             * <code>string birthday = 3;</code>
             *
             * @return The birthday.
             */
            @Override
            public String getBirthday() {
                return instance.getBirthday();
            }

            /**
             * <code>string birthday = 3;</code>
             *
             * @return The bytes for birthday.
             */
            @Override
            public ByteString
            getBirthdayBytes() {
                return instance.getBirthdayBytes();
            }

            /**
             * <code>string birthday = 3;</code>
             *
             * @param value The birthday to set.
             * @return This builder for chaining.
             */
            public Builder setBirthday(
                    String value) {
                copyOnWrite();
                instance.setBirthday(value);
                return this;
            }

            /**
             * <code>string birthday = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBirthday() {
                copyOnWrite();
                instance.clearBirthday();
                return this;
            }

            /**
             * <code>string birthday = 3;</code>
             *
             * @param value The bytes for birthday to set.
             * @return This builder for chaining.
             */
            public Builder setBirthdayBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBirthdayBytes(value);
                return this;
            }

            /**
             * <code>string displayName = 4;</code>
             *
             * @return The displayName.
             */
            @Override
            public String getDisplayName() {
                return instance.getDisplayName();
            }

            /**
             * <code>string displayName = 4;</code>
             *
             * @return The bytes for displayName.
             */
            @Override
            public ByteString
            getDisplayNameBytes() {
                return instance.getDisplayNameBytes();
            }

            /**
             * <code>string displayName = 4;</code>
             *
             * @param value The displayName to set.
             * @return This builder for chaining.
             */
            public Builder setDisplayName(
                    String value) {
                copyOnWrite();
                instance.setDisplayName(value);
                return this;
            }

            /**
             * <code>string displayName = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDisplayName() {
                copyOnWrite();
                instance.clearDisplayName();
                return this;
            }

            /**
             * <code>string displayName = 4;</code>
             *
             * @param value The bytes for displayName to set.
             * @return This builder for chaining.
             */
            public Builder setDisplayNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDisplayNameBytes(value);
                return this;
            }

            /**
             * <code>string nickname = 5;</code>
             *
             * @return The nickname.
             */
            @Override
            public String getNickname() {
                return instance.getNickname();
            }

            /**
             * <code>string nickname = 5;</code>
             *
             * @return The bytes for nickname.
             */
            @Override
            public ByteString
            getNicknameBytes() {
                return instance.getNicknameBytes();
            }

            /**
             * <code>string nickname = 5;</code>
             *
             * @param value The nickname to set.
             * @return This builder for chaining.
             */
            public Builder setNickname(
                    String value) {
                copyOnWrite();
                instance.setNickname(value);
                return this;
            }

            /**
             * <code>string nickname = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearNickname() {
                copyOnWrite();
                instance.clearNickname();
                return this;
            }

            /**
             * <code>string nickname = 5;</code>
             *
             * @param value The bytes for nickname to set.
             * @return This builder for chaining.
             */
            public Builder setNicknameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNicknameBytes(value);
                return this;
            }

            /**
             * <code>User.Gender gender = 6;</code>
             *
             * @return The enum numeric value on the wire for gender.
             */
            @Override
            public int getGenderValue() {
                return instance.getGenderValue();
            }

            /**
             * <code>User.Gender gender = 6;</code>
             *
             * @param value The enum numeric value on the wire for gender to set.
             * @return This builder for chaining.
             */
            public Builder setGenderValue(int value) {
                copyOnWrite();
                instance.setGenderValue(value);
                return this;
            }

            /**
             * <code>User.Gender gender = 6;</code>
             *
             * @return The gender.
             */
            @Override
            public User.Gender getGender() {
                return instance.getGender();
            }

            /**
             * <code>User.Gender gender = 6;</code>
             *
             * @param value The gender to set.
             * @return This builder for chaining.
             */
            public Builder setGender(User.Gender value) {
                copyOnWrite();
                instance.setGender(value);
                return this;
            }

            /**
             * <code>User.Gender gender = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGender() {
                copyOnWrite();
                instance.clearGender();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserInfoNotification();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "avatar_",
                            "cellphone_",
                            "birthday_",
                            "displayName_",
                            "nickname_",
                            "gender_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001" +
                                    "\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<UserInfoNotification> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserInfoNotification.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<UserInfoNotification>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final UserInfoNotification DEFAULT_INSTANCE;
        private static volatile Parser<UserInfoNotification> PARSER;

        static {
            UserInfoNotification defaultInstance = new UserInfoNotification();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    UserInfoNotification.class, defaultInstance);
        }

        public static UserInfoNotification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static UserInfoNotification parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfoNotification parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserInfoNotification parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfoNotification parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfoNotification parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfoNotification parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfoNotification parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserInfoNotification parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserInfoNotification parseFrom(CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserInfoNotification parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UserInfoNotification prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<UserInfoNotification> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }

    public interface UserInfoResponseOrBuilder extends
            MessageLiteOrBuilder {
        /**
         * <code>int64 uid = 1;</code>
         *
         * @return The uid.
         */
        long getUid();

        /**
         * <code>string avatar = 2;</code>
         *
         * @return The avatar.
         */
        String getAvatar();

        /**
         * <code>string avatar = 2;</code>
         *
         * @return The bytes for avatar.
         */
        ByteString
        getAvatarBytes();

        /**
         * <code>string cellphone = 3;</code>
         *
         * @return The cellphone.
         */
        String getCellphone();

        /**
         * <code>string cellphone = 3;</code>
         *
         * @return The bytes for cellphone.
         */
        ByteString
        getCellphoneBytes();

        /**
         * <code>string birthday = 4;</code>
         *
         * @return The birthday.
         */
        String getBirthday();

        /**
         * <code>string birthday = 4;</code>
         *
         * @return The bytes for birthday.
         */
        ByteString
        getBirthdayBytes();

        /**
         * <code>string displayName = 5;</code>
         *
         * @return The displayName.
         */
        String getDisplayName();

        /**
         * <code>string displayName = 5;</code>
         *
         * @return The bytes for displayName.
         */
        ByteString
        getDisplayNameBytes();

        /**
         * <code>string invitationCode = 6;</code>
         *
         * @return The invitationCode.
         */
        String getInvitationCode();

        /**
         * <code>string invitationCode = 6;</code>
         *
         * @return The bytes for invitationCode.
         */
        ByteString
        getInvitationCodeBytes();

        /**
         * <code>string nickname = 7;</code>
         *
         * @return The nickname.
         */
        String getNickname();

        /**
         * <code>string nickname = 7;</code>
         *
         * @return The bytes for nickname.
         */
        ByteString
        getNicknameBytes();

        /**
         * <code>User.Gender gender = 8;</code>
         *
         * @return The enum numeric value on the wire for gender.
         */
        int getGenderValue();

        /**
         * <code>User.Gender gender = 8;</code>
         *
         * @return The gender.
         */
        User.Gender getGender();

        /**
         * <code>bool sign = 9;</code>
         *
         * @return The sign.
         */
        boolean getSign();

        /**
         * <code>int64 registeredAt = 10;</code>
         *
         * @return The registeredAt.
         */
        long getRegisteredAt();

        /**
         * <code>int64 level = 11;</code>
         *
         * @return The level.
         */
        long getLevel();

        /**
         * <code>string balance = 12;</code>
         *
         * @return The balance.
         */
        String getBalance();

        /**
         * <code>string balance = 12;</code>
         *
         * @return The bytes for balance.
         */
        ByteString
        getBalanceBytes();

        /**
         * <code>int64 point = 13;</code>
         *
         * @return The point.
         */
        long getPoint();

        /**
         * <pre>
         * 付费时长
         * </pre>
         * <p>
         * <code>int64 playTimePaid = 14;</code>
         *
         * @return The playTimePaid.
         */
        long getPlayTimePaid();

        /**
         * <pre>
         * 免费试玩时长
         * </pre>
         * <p>
         * <code>int64 playTimeFree = 15;</code>
         *
         * @return The playTimeFree.
         */
        long getPlayTimeFree();

        /**
         * <code>User.BindingState bindingState = 16;</code>
         *
         * @return Whether the bindingState field is set.
         */
        boolean hasBindingState();

        /**
         * <code>User.BindingState bindingState = 16;</code>
         *
         * @return The bindingState.
         */
        User.BindingState getBindingState();

        /**
         * <code>int32 status = 17;</code>
         *
         * @return The status.
         */
        int getStatus();
    }

    /**
     * Protobuf type {@code UserInfoResponse}
     */
    public static final class UserInfoResponse extends
            GeneratedMessageLite<
                    UserInfoResponse, UserInfoResponse.Builder> implements
            UserInfoResponseOrBuilder {
        private UserInfoResponse() {
            avatar_ = "";
            cellphone_ = "";
            birthday_ = "";
            displayName_ = "";
            invitationCode_ = "";
            nickname_ = "";
            balance_ = "";
        }

        public static final int UID_FIELD_NUMBER = 1;
        private long uid_;

        /**
         * <code>int64 uid = 1;</code>
         *
         * @return The uid.
         */
        @Override
        public long getUid() {
            return uid_;
        }

        /**
         * <code>int64 uid = 1;</code>
         *
         * @param value The uid to set.
         */
        private void setUid(long value) {

            uid_ = value;
        }

        /**
         * <code>int64 uid = 1;</code>
         */
        private void clearUid() {

            uid_ = 0L;
        }

        public static final int AVATAR_FIELD_NUMBER = 2;
        private String avatar_;

        /**
         * <code>string avatar = 2;</code>
         *
         * @return The avatar.
         */
        @Override
        public String getAvatar() {
            return avatar_;
        }

        /**
         * <code>string avatar = 2;</code>
         *
         * @return The bytes for avatar.
         */
        @Override
        public ByteString
        getAvatarBytes() {
            return ByteString.copyFromUtf8(avatar_);
        }

        /**
         * <code>string avatar = 2;</code>
         *
         * @param value The avatar to set.
         */
        private void setAvatar(
                String value) {
            value.getClass();

            avatar_ = value;
        }

        /**
         * <code>string avatar = 2;</code>
         */
        private void clearAvatar() {

            avatar_ = getDefaultInstance().getAvatar();
        }

        /**
         * <code>string avatar = 2;</code>
         *
         * @param value The bytes for avatar to set.
         */
        private void setAvatarBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            avatar_ = value.toStringUtf8();

        }

        public static final int CELLPHONE_FIELD_NUMBER = 3;
        private String cellphone_;

        /**
         * <code>string cellphone = 3;</code>
         *
         * @return The cellphone.
         */
        @Override
        public String getCellphone() {
            return cellphone_;
        }

        /**
         * <code>string cellphone = 3;</code>
         *
         * @return The bytes for cellphone.
         */
        @Override
        public ByteString
        getCellphoneBytes() {
            return ByteString.copyFromUtf8(cellphone_);
        }

        /**
         * <code>string cellphone = 3;</code>
         *
         * @param value The cellphone to set.
         */
        private void setCellphone(
                String value) {
            value.getClass();

            cellphone_ = value;
        }

        /**
         * <code>string cellphone = 3;</code>
         */
        private void clearCellphone() {

            cellphone_ = getDefaultInstance().getCellphone();
        }

        /**
         * <code>string cellphone = 3;</code>
         *
         * @param value The bytes for cellphone to set.
         */
        private void setCellphoneBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            cellphone_ = value.toStringUtf8();

        }

        public static final int BIRTHDAY_FIELD_NUMBER = 4;
        private String birthday_;

        /**
         * <code>string birthday = 4;</code>
         *
         * @return The birthday.
         */
        @Override
        public String getBirthday() {
            return birthday_;
        }

        /**
         * <code>string birthday = 4;</code>
         *
         * @return The bytes for birthday.
         */
        @Override
        public ByteString
        getBirthdayBytes() {
            return ByteString.copyFromUtf8(birthday_);
        }

        /**
         * <code>string birthday = 4;</code>
         *
         * @param value The birthday to set.
         */
        private void setBirthday(
                String value) {
            value.getClass();

            birthday_ = value;
        }

        /**
         * <code>string birthday = 4;</code>
         */
        private void clearBirthday() {

            birthday_ = getDefaultInstance().getBirthday();
        }

        /**
         * <code>string birthday = 4;</code>
         *
         * @param value The bytes for birthday to set.
         */
        private void setBirthdayBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            birthday_ = value.toStringUtf8();

        }

        public static final int DISPLAY_NAME_FIELD_NUMBER = 5;
        private String displayName_;

        /**
         * <code>string displayName = 5;</code>
         *
         * @return The displayName.
         */
        @Override
        public String getDisplayName() {
            return displayName_;
        }

        /**
         * <code>string displayName = 5;</code>
         *
         * @return The bytes for displayName.
         */
        @Override
        public ByteString
        getDisplayNameBytes() {
            return ByteString.copyFromUtf8(displayName_);
        }

        /**
         * <code>string displayName = 5;</code>
         *
         * @param value The displayName to set.
         */
        private void setDisplayName(
                String value) {
            value.getClass();

            displayName_ = value;
        }

        /**
         * <code>string displayName = 5;</code>
         */
        private void clearDisplayName() {

            displayName_ = getDefaultInstance().getDisplayName();
        }

        /**
         * <code>string displayName = 5;</code>
         *
         * @param value The bytes for displayName to set.
         */
        private void setDisplayNameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            displayName_ = value.toStringUtf8();

        }

        public static final int INVITATION_CODE_FIELD_NUMBER = 6;
        private String invitationCode_;

        /**
         * <code>string invitationCode = 6;</code>
         *
         * @return The invitationCode.
         */
        @Override
        public String getInvitationCode() {
            return invitationCode_;
        }

        /**
         * <code>string invitationCode = 6;</code>
         *
         * @return The bytes for invitationCode.
         */
        @Override
        public ByteString
        getInvitationCodeBytes() {
            return ByteString.copyFromUtf8(invitationCode_);
        }

        /**
         * <code>string invitationCode = 6;</code>
         *
         * @param value The invitationCode to set.
         */
        private void setInvitationCode(
                String value) {
            value.getClass();

            invitationCode_ = value;
        }

        /**
         * <code>string invitationCode = 6;</code>
         */
        private void clearInvitationCode() {

            invitationCode_ = getDefaultInstance().getInvitationCode();
        }

        /**
         * <code>string invitationCode = 6;</code>
         *
         * @param value The bytes for invitationCode to set.
         */
        private void setInvitationCodeBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            invitationCode_ = value.toStringUtf8();

        }

        public static final int NICKNAME_FIELD_NUMBER = 7;
        private String nickname_;

        /**
         * <code>string nickname = 7;</code>
         *
         * @return The nickname.
         */
        @Override
        public String getNickname() {
            return nickname_;
        }

        /**
         * <code>string nickname = 7;</code>
         *
         * @return The bytes for nickname.
         */
        @Override
        public ByteString
        getNicknameBytes() {
            return ByteString.copyFromUtf8(nickname_);
        }

        /**
         * <code>string nickname = 7;</code>
         *
         * @param value The nickname to set.
         */
        private void setNickname(
                String value) {
            value.getClass();

            nickname_ = value;
        }

        /**
         * <code>string nickname = 7;</code>
         */
        private void clearNickname() {

            nickname_ = getDefaultInstance().getNickname();
        }

        /**
         * <code>string nickname = 7;</code>
         *
         * @param value The bytes for nickname to set.
         */
        private void setNicknameBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            nickname_ = value.toStringUtf8();

        }

        public static final int GENDER_FIELD_NUMBER = 8;
        private int gender_;

        /**
         * <code>User.Gender gender = 8;</code>
         *
         * @return The enum numeric value on the wire for gender.
         */
        @Override
        public int getGenderValue() {
            return gender_;
        }

        /**
         * <code>User.Gender gender = 8;</code>
         *
         * @return The gender.
         */
        @Override
        public User.Gender getGender() {
            User.Gender result = User.Gender.forNumber(gender_);
            return result == null ? User.Gender.UNRECOGNIZED : result;
        }

        /**
         * <code>User.Gender gender = 8;</code>
         *
         * @param value The enum numeric value on the wire for gender to set.
         */
        private void setGenderValue(int value) {
            gender_ = value;
        }

        /**
         * <code>User.Gender gender = 8;</code>
         *
         * @param value The gender to set.
         */
        private void setGender(User.Gender value) {
            gender_ = value.getNumber();

        }

        /**
         * <code>User.Gender gender = 8;</code>
         */
        private void clearGender() {

            gender_ = 0;
        }

        public static final int SIGN_FIELD_NUMBER = 9;
        private boolean sign_;

        /**
         * <code>bool sign = 9;</code>
         *
         * @return The sign.
         */
        @Override
        public boolean getSign() {
            return sign_;
        }

        /**
         * <code>bool sign = 9;</code>
         *
         * @param value The sign to set.
         */
        private void setSign(boolean value) {

            sign_ = value;
        }

        /**
         * <code>bool sign = 9;</code>
         */
        private void clearSign() {

            sign_ = false;
        }

        public static final int REGISTERED_AT_FIELD_NUMBER = 10;
        private long registeredAt_;

        /**
         * <code>int64 registeredAt = 10;</code>
         *
         * @return The registeredAt.
         */
        @Override
        public long getRegisteredAt() {
            return registeredAt_;
        }

        /**
         * <code>int64 registeredAt = 10;</code>
         *
         * @param value The registeredAt to set.
         */
        private void setRegisteredAt(long value) {

            registeredAt_ = value;
        }

        /**
         * <code>int64 registeredAt = 10;</code>
         */
        private void clearRegisteredAt() {

            registeredAt_ = 0L;
        }

        public static final int LEVEL_FIELD_NUMBER = 11;
        private long level_;

        /**
         * <code>int64 level = 11;</code>
         *
         * @return The level.
         */
        @Override
        public long getLevel() {
            return level_;
        }

        /**
         * <code>int64 level = 11;</code>
         *
         * @param value The level to set.
         */
        private void setLevel(long value) {

            level_ = value;
        }

        /**
         * <code>int64 level = 11;</code>
         */
        private void clearLevel() {

            level_ = 0L;
        }

        public static final int BALANCE_FIELD_NUMBER = 12;
        private String balance_;

        /**
         * <code>string balance = 12;</code>
         *
         * @return The balance.
         */
        @Override
        public String getBalance() {
            return balance_;
        }

        /**
         * <code>string balance = 12;</code>
         *
         * @return The bytes for balance.
         */
        @Override
        public ByteString
        getBalanceBytes() {
            return ByteString.copyFromUtf8(balance_);
        }

        /**
         * <code>string balance = 12;</code>
         *
         * @param value The balance to set.
         */
        private void setBalance(
                String value) {
            value.getClass();

            balance_ = value;
        }

        /**
         * <code>string balance = 12;</code>
         */
        private void clearBalance() {

            balance_ = getDefaultInstance().getBalance();
        }

        /**
         * <code>string balance = 12;</code>
         *
         * @param value The bytes for balance to set.
         */
        private void setBalanceBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);
            balance_ = value.toStringUtf8();

        }

        public static final int POINT_FIELD_NUMBER = 13;
        private long point_;

        /**
         * <code>int64 point = 13;</code>
         *
         * @return The point.
         */
        @Override
        public long getPoint() {
            return point_;
        }

        /**
         * <code>int64 point = 13;</code>
         *
         * @param value The point to set.
         */
        private void setPoint(long value) {

            point_ = value;
        }

        /**
         * <code>int64 point = 13;</code>
         */
        private void clearPoint() {

            point_ = 0L;
        }

        public static final int PLAY_TIME_PAID_FIELD_NUMBER = 14;
        private long playTimePaid_;

        /**
         * <pre>
         * 付费时长
         * </pre>
         * <p>
         * <code>int64 playTimePaid = 14;</code>
         *
         * @return The playTimePaid.
         */
        @Override
        public long getPlayTimePaid() {
            return playTimePaid_;
        }

        /**
         * <pre>
         * 付费时长
         * </pre>
         * <p>
         * <code>int64 playTimePaid = 14;</code>
         *
         * @param value The playTimePaid to set.
         */
        private void setPlayTimePaid(long value) {

            playTimePaid_ = value;
        }

        /**
         * <pre>
         * 付费时长
         * </pre>
         * <p>
         * <code>int64 playTimePaid = 14;</code>
         */
        private void clearPlayTimePaid() {

            playTimePaid_ = 0L;
        }

        public static final int PLAY_TIME_FREE_FIELD_NUMBER = 15;
        private long playTimeFree_;

        /**
         * <pre>
         * 免费试玩时长
         * </pre>
         * <p>
         * <code>int64 playTimeFree = 15;</code>
         *
         * @return The playTimeFree.
         */
        @Override
        public long getPlayTimeFree() {
            return playTimeFree_;
        }

        /**
         * <pre>
         * 免费试玩时长
         * </pre>
         * <p>
         * <code>int64 playTimeFree = 15;</code>
         *
         * @param value The playTimeFree to set.
         */
        private void setPlayTimeFree(long value) {

            playTimeFree_ = value;
        }

        /**
         * <pre>
         * 免费试玩时长
         * </pre>
         * <p>
         * <code>int64 playTimeFree = 15;</code>
         */
        private void clearPlayTimeFree() {

            playTimeFree_ = 0L;
        }

        public static final int BINDING_STATE_FIELD_NUMBER = 16;
        private User.BindingState bindingState_;

        /**
         * <code>User.BindingState bindingState = 16;</code>
         *
         * @return Whether the bindingState field is set.
         */
        @Override
        public boolean hasBindingState() {
            return bindingState_ != null;
        }

        /**
         * <code>User.BindingState bindingState = 16;</code>
         *
         * @return The bindingState.
         */
        @Override
        public User.BindingState getBindingState() {
            return bindingState_ == null ? User.BindingState.getDefaultInstance() : bindingState_;
        }

        /**
         * <code>User.BindingState bindingState = 16;</code>
         */
        @SuppressWarnings("unused")
        private void setBindingState(User.BindingState value) {
            value.getClass();
            bindingState_ = value;

        }

        /**
         * <code>User.BindingState bindingState = 16;</code>
         */
        private void mergeBindingState(User.BindingState value) {
            value.getClass();
            if (bindingState_ != null &&
                    bindingState_ != User.BindingState.getDefaultInstance()) {
                bindingState_ =
                        User.BindingState.newBuilder(bindingState_).mergeFrom(value).buildPartial();
            } else {
                bindingState_ = value;
            }

        }

        /**
         * <code>User.BindingState bindingState = 16;</code>
         */
        private void clearBindingState() {
            bindingState_ = null;

        }

        public static final int STATUS_FIELD_NUMBER = 17;
        private int status_;

        /**
         * <code>int32 status = 17;</code>
         *
         * @return The status.
         */
        @Override
        public int getStatus() {
            return status_;
        }

        /**
         * <code>int32 status = 17;</code>
         *
         * @param value The status to set.
         */
        private void setStatus(int value) {

            status_ = value;
        }

        /**
         * <code>int32 status = 17;</code>
         */
        private void clearStatus() {

            status_ = 0;
        }

        public static UserInfoResponse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfoResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }


        /**
         * Protobuf type {@code UserInfoResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        UserInfoResponse, Builder> implements
                UserInfoResponseOrBuilder {
            // Construct using UserInfoResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int64 uid = 1;</code>
             *
             * @return The uid.
             */
            @Override
            public long getUid() {
                return instance.getUid();
            }

            /**
             * <code>int64 uid = 1;</code>
             *
             * @param value The uid to set.
             * @return This builder for chaining.
             */
            public Builder setUid(long value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }

            /**
             * <code>int64 uid = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }

            /**
             * <code>string avatar = 2;</code>
             *
             * @return The avatar.
             */
            @Override
            public String getAvatar() {
                return instance.getAvatar();
            }

            /**
             * <code>string avatar = 2;</code>
             *
             * @return The bytes for avatar.
             */
            @Override
            public ByteString
            getAvatarBytes() {
                return instance.getAvatarBytes();
            }

            /**
             * <code>string avatar = 2;</code>
             *
             * @param value The avatar to set.
             * @return This builder for chaining.
             */
            public Builder setAvatar(
                    String value) {
                copyOnWrite();
                instance.setAvatar(value);
                return this;
            }

            /**
             * <code>string avatar = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearAvatar() {
                copyOnWrite();
                instance.clearAvatar();
                return this;
            }

            /**
             * <code>string avatar = 2;</code>
             *
             * @param value The bytes for avatar to set.
             * @return This builder for chaining.
             */
            public Builder setAvatarBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAvatarBytes(value);
                return this;
            }

            /**
             * <code>string cellphone = 3;</code>
             *
             * @return The cellphone.
             */
            @Override
            public String getCellphone() {
                return instance.getCellphone();
            }

            /**
             * <code>string cellphone = 3;</code>
             *
             * @return The bytes for cellphone.
             */
            @Override
            public ByteString
            getCellphoneBytes() {
                return instance.getCellphoneBytes();
            }

            /**
             * <code>string cellphone = 3;</code>
             *
             * @param value The cellphone to set.
             * @return This builder for chaining.
             */
            public Builder setCellphone(
                    String value) {
                copyOnWrite();
                instance.setCellphone(value);
                return this;
            }

            /**
             * <code>string cellphone = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCellphone() {
                copyOnWrite();
                instance.clearCellphone();
                return this;
            }

            /**
             * <code>string cellphone = 3;</code>
             *
             * @param value The bytes for cellphone to set.
             * @return This builder for chaining.
             */
            public Builder setCellphoneBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCellphoneBytes(value);
                return this;
            }

            /**
             * <code>string birthday = 4;</code>
             *
             * @return The birthday.
             */
            @Override
            public String getBirthday() {
                return instance.getBirthday();
            }

            /**
             * <code>string birthday = 4;</code>
             *
             * @return The bytes for birthday.
             */
            @Override
            public ByteString
            getBirthdayBytes() {
                return instance.getBirthdayBytes();
            }

            /**
             * <code>string birthday = 4;</code>
             *
             * @param value The birthday to set.
             * @return This builder for chaining.
             */
            public Builder setBirthday(
                    String value) {
                copyOnWrite();
                instance.setBirthday(value);
                return this;
            }

            /**
             * <code>string birthday = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBirthday() {
                copyOnWrite();
                instance.clearBirthday();
                return this;
            }

            /**
             * <code>string birthday = 4;</code>
             *
             * @param value The bytes for birthday to set.
             * @return This builder for chaining.
             */
            public Builder setBirthdayBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBirthdayBytes(value);
                return this;
            }

            /**
             * <code>string displayName = 5;</code>
             *
             * @return The displayName.
             */
            @Override
            public String getDisplayName() {
                return instance.getDisplayName();
            }

            /**
             * <code>string displayName = 5;</code>
             *
             * @return The bytes for displayName.
             */
            @Override
            public ByteString
            getDisplayNameBytes() {
                return instance.getDisplayNameBytes();
            }

            /**
             * <code>string displayName = 5;</code>
             *
             * @param value The displayName to set.
             * @return This builder for chaining.
             */
            public Builder setDisplayName(
                    String value) {
                copyOnWrite();
                instance.setDisplayName(value);
                return this;
            }

            /**
             * <code>string displayName = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDisplayName() {
                copyOnWrite();
                instance.clearDisplayName();
                return this;
            }

            /**
             * <code>string displayName = 5;</code>
             *
             * @param value The bytes for displayName to set.
             * @return This builder for chaining.
             */
            public Builder setDisplayNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDisplayNameBytes(value);
                return this;
            }

            /**
             * <code>string invitationCode = 6;</code>
             *
             * @return The invitationCode.
             */
            @Override
            public String getInvitationCode() {
                return instance.getInvitationCode();
            }

            /**
             * <code>string invitationCode = 6;</code>
             *
             * @return The bytes for invitationCode.
             */
            @Override
            public ByteString
            getInvitationCodeBytes() {
                return instance.getInvitationCodeBytes();
            }

            /**
             * <code>string invitationCode = 6;</code>
             *
             * @param value The invitationCode to set.
             * @return This builder for chaining.
             */
            public Builder setInvitationCode(
                    String value) {
                copyOnWrite();
                instance.setInvitationCode(value);
                return this;
            }

            /**
             * <code>string invitationCode = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearInvitationCode() {
                copyOnWrite();
                instance.clearInvitationCode();
                return this;
            }

            /**
             * <code>string invitationCode = 6;</code>
             *
             * @param value The bytes for invitationCode to set.
             * @return This builder for chaining.
             */
            public Builder setInvitationCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setInvitationCodeBytes(value);
                return this;
            }

            /**
             * <code>string nickname = 7;</code>
             *
             * @return The nickname.
             */
            @Override
            public String getNickname() {
                return instance.getNickname();
            }

            /**
             * <code>string nickname = 7;</code>
             *
             * @return The bytes for nickname.
             */
            @Override
            public ByteString
            getNicknameBytes() {
                return instance.getNicknameBytes();
            }

            /**
             * <code>string nickname = 7;</code>
             *
             * @param value The nickname to set.
             * @return This builder for chaining.
             */
            public Builder setNickname(
                    String value) {
                copyOnWrite();
                instance.setNickname(value);
                return this;
            }

            /**
             * <code>string nickname = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearNickname() {
                copyOnWrite();
                instance.clearNickname();
                return this;
            }

            /**
             * <code>string nickname = 7;</code>
             *
             * @param value The bytes for nickname to set.
             * @return This builder for chaining.
             */
            public Builder setNicknameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNicknameBytes(value);
                return this;
            }

            /**
             * <code>User.Gender gender = 8;</code>
             *
             * @return The enum numeric value on the wire for gender.
             */
            @Override
            public int getGenderValue() {
                return instance.getGenderValue();
            }

            /**
             * <code>User.Gender gender = 8;</code>
             *
             * @param value The enum numeric value on the wire for gender to set.
             * @return This builder for chaining.
             */
            public Builder setGenderValue(int value) {
                copyOnWrite();
                instance.setGenderValue(value);
                return this;
            }

            /**
             * <code>User.Gender gender = 8;</code>
             *
             * @return The gender.
             */
            @Override
            public User.Gender getGender() {
                return instance.getGender();
            }

            /**
             * <code>User.Gender gender = 8;</code>
             *
             * @param value The gender to set.
             * @return This builder for chaining.
             */
            public Builder setGender(User.Gender value) {
                copyOnWrite();
                instance.setGender(value);
                return this;
            }

            /**
             * <code>User.Gender gender = 8;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearGender() {
                copyOnWrite();
                instance.clearGender();
                return this;
            }

            /**
             * <code>bool sign = 9;</code>
             *
             * @return The sign.
             */
            @Override
            public boolean getSign() {
                return instance.getSign();
            }

            /**
             * <code>bool sign = 9;</code>
             *
             * @param value The sign to set.
             * @return This builder for chaining.
             */
            public Builder setSign(boolean value) {
                copyOnWrite();
                instance.setSign(value);
                return this;
            }

            /**
             * <code>bool sign = 9;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSign() {
                copyOnWrite();
                instance.clearSign();
                return this;
            }

            /**
             * <code>int64 registeredAt = 10;</code>
             *
             * @return The registeredAt.
             */
            @Override
            public long getRegisteredAt() {
                return instance.getRegisteredAt();
            }

            /**
             * <code>int64 registeredAt = 10;</code>
             *
             * @param value The registeredAt to set.
             * @return This builder for chaining.
             */
            public Builder setRegisteredAt(long value) {
                copyOnWrite();
                instance.setRegisteredAt(value);
                return this;
            }

            /**
             * <code>int64 registeredAt = 10;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearRegisteredAt() {
                copyOnWrite();
                instance.clearRegisteredAt();
                return this;
            }

            /**
             * <code>int64 level = 11;</code>
             *
             * @return The level.
             */
            @Override
            public long getLevel() {
                return instance.getLevel();
            }

            /**
             * <code>int64 level = 11;</code>
             *
             * @param value The level to set.
             * @return This builder for chaining.
             */
            public Builder setLevel(long value) {
                copyOnWrite();
                instance.setLevel(value);
                return this;
            }

            /**
             * <code>int64 level = 11;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLevel() {
                copyOnWrite();
                instance.clearLevel();
                return this;
            }

            /**
             * <code>string balance = 12;</code>
             *
             * @return The balance.
             */
            @Override
            public String getBalance() {
                return instance.getBalance();
            }

            /**
             * <code>string balance = 12;</code>
             *
             * @return The bytes for balance.
             */
            @Override
            public ByteString
            getBalanceBytes() {
                return instance.getBalanceBytes();
            }

            /**
             * <code>string balance = 12;</code>
             *
             * @param value The balance to set.
             * @return This builder for chaining.
             */
            public Builder setBalance(
                    String value) {
                copyOnWrite();
                instance.setBalance(value);
                return this;
            }

            /**
             * <code>string balance = 12;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearBalance() {
                copyOnWrite();
                instance.clearBalance();
                return this;
            }

            /**
             * <code>string balance = 12;</code>
             *
             * @param value The bytes for balance to set.
             * @return This builder for chaining.
             */
            public Builder setBalanceBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBalanceBytes(value);
                return this;
            }

            /**
             * <code>int64 point = 13;</code>
             *
             * @return The point.
             */
            @Override
            public long getPoint() {
                return instance.getPoint();
            }

            /**
             * <code>int64 point = 13;</code>
             *
             * @param value The point to set.
             * @return This builder for chaining.
             */
            public Builder setPoint(long value) {
                copyOnWrite();
                instance.setPoint(value);
                return this;
            }

            /**
             * <code>int64 point = 13;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPoint() {
                copyOnWrite();
                instance.clearPoint();
                return this;
            }

            /**
             * <pre>
             * 付费时长
             * </pre>
             * <p>
             * <code>int64 playTimePaid = 14;</code>
             *
             * @return The playTimePaid.
             */
            @Override
            public long getPlayTimePaid() {
                return instance.getPlayTimePaid();
            }

            /**
             * <pre>
             * 付费时长
             * </pre>
             * <p>
             * <code>int64 playTimePaid = 14;</code>
             *
             * @param value The playTimePaid to set.
             * @return This builder for chaining.
             */
            public Builder setPlayTimePaid(long value) {
                copyOnWrite();
                instance.setPlayTimePaid(value);
                return this;
            }

            /**
             * <pre>
             * 付费时长
             * </pre>
             * <p>
             * <code>int64 playTimePaid = 14;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPlayTimePaid() {
                copyOnWrite();
                instance.clearPlayTimePaid();
                return this;
            }

            /**
             * <pre>
             * 免费试玩时长
             * </pre>
             * <p>
             * <code>int64 playTimeFree = 15;</code>
             *
             * @return The playTimeFree.
             */
            @Override
            public long getPlayTimeFree() {
                return instance.getPlayTimeFree();
            }

            /**
             * <pre>
             * 免费试玩时长
             * </pre>
             * <p>
             * <code>int64 playTimeFree = 15;</code>
             *
             * @param value The playTimeFree to set.
             * @return This builder for chaining.
             */
            public Builder setPlayTimeFree(long value) {
                copyOnWrite();
                instance.setPlayTimeFree(value);
                return this;
            }

            /**
             * <pre>
             * 免费试玩时长
             * </pre>
             * <p>
             * <code>int64 playTimeFree = 15;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPlayTimeFree() {
                copyOnWrite();
                instance.clearPlayTimeFree();
                return this;
            }

            /**
             * <code>User.BindingState bindingState = 16;</code>
             *
             * @return Whether the bindingState field is set.
             */
            @Override
            public boolean hasBindingState() {
                return instance.hasBindingState();
            }

            /**
             * <code>User.BindingState bindingState = 16;</code>
             *
             * @return The bindingState.
             */
            @Override
            public User.BindingState getBindingState() {
                return instance.getBindingState();
            }

            /**
             * <code>User.BindingState bindingState = 16;</code>
             */
            public Builder setBindingState(User.BindingState value) {
                copyOnWrite();
                instance.setBindingState(value);
                return this;
            }

            /**
             * <code>User.BindingState bindingState = 16;</code>
             */
            public Builder setBindingState(
                    User.BindingState.Builder builderForValue) {
                copyOnWrite();
                instance.setBindingState(builderForValue.build());
                return this;
            }

            /**
             * <code>User.BindingState bindingState = 16;</code>
             */
            public Builder mergeBindingState(User.BindingState value) {
                copyOnWrite();
                instance.mergeBindingState(value);
                return this;
            }

            /**
             * <code>User.BindingState bindingState = 16;</code>
             */
            public Builder clearBindingState() {
                copyOnWrite();
                instance.clearBindingState();
                return this;
            }

            /**
             * <code>int32 status = 17;</code>
             *
             * @return The status.
             */
            @Override
            public int getStatus() {
                return instance.getStatus();
            }

            /**
             * <code>int32 status = 17;</code>
             *
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public Builder setStatus(int value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }

            /**
             * <code>int32 status = 17;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserInfoResponse();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "uid_",
                            "avatar_",
                            "cellphone_",
                            "birthday_",
                            "displayName_",
                            "invitationCode_",
                            "nickname_",
                            "gender_",
                            "sign_",
                            "registeredAt_",
                            "level_",
                            "balance_",
                            "point_",
                            "playTimePaid_",
                            "playTimeFree_",
                            "bindingState_",
                            "status_",
                    };
                    String info =
                            "\u0000\u0011\u0000\u0000\u0001\u0011\u0011\u0000\u0000\u0000\u0001" +
                                    "\u0003\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007" +
                                    "\u0208\b\f\t\u0007\n\u0002\u000b\u0003\f\u0208\r\u0003\u000e\u0003\u000f" +
                                    "\u0003\u0010\t\u0011\u000b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<UserInfoResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserInfoResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<UserInfoResponse>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final UserInfoResponse DEFAULT_INSTANCE;
        private static volatile Parser<UserInfoResponse> PARSER;

        static {
            UserInfoResponse defaultInstance = new UserInfoResponse();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    UserInfoResponse.class, defaultInstance);
        }

        public static UserInfoResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static UserInfoResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfoResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserInfoResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfoResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfoResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfoResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfoResponse parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserInfoResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserInfoResponse parseFrom(CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserInfoResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }


        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UserInfoResponse prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Parser<UserInfoResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }
}
