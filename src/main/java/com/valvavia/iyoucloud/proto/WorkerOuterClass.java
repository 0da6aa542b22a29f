package com.valvavia.iyoucloud.proto;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class WorkerOuterClass {
  private WorkerOuterClass() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface NotificationRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    long getUserId();

    /**
     * <code>string client_type = 2;</code>
     * @return The clientType.
     */
    String getClientType();
    /**
     * <code>string client_type = 2;</code>
     * @return The bytes for clientType.
     */
    ByteString
        getClientTypeBytes();

    /**
     * <code>.Notification notification = 3;</code>
     * @return Whether the notification field is set.
     */
    boolean hasNotification();
    /**
     * <code>.Notification notification = 3;</code>
     * @return The notification.
     */
    NotificationOuterClass.Notification getNotification();
  }
  /**
   * Protobuf type {@code NotificationRequest}
   */
  public  static final class NotificationRequest extends
      GeneratedMessageLite<
          NotificationRequest, NotificationRequest.Builder> implements
      NotificationRequestOrBuilder {
    private NotificationRequest() {
      clientType_ = "";
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private long userId_;
    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int CLIENT_TYPE_FIELD_NUMBER = 2;
    private String clientType_;
    /**
     * <code>string client_type = 2;</code>
     * @return The clientType.
     */
    @Override
    public String getClientType() {
      return clientType_;
    }
    /**
     * <code>string client_type = 2;</code>
     * @return The bytes for clientType.
     */
    @Override
    public ByteString
        getClientTypeBytes() {
      return ByteString.copyFromUtf8(clientType_);
    }
    /**
     * <code>string client_type = 2;</code>
     * @param value The clientType to set.
     */
    private void setClientType(
        String value) {
      value.getClass();
  
      clientType_ = value;
    }
    /**
     * <code>string client_type = 2;</code>
     */
    private void clearClientType() {
      
      clientType_ = getDefaultInstance().getClientType();
    }
    /**
     * <code>string client_type = 2;</code>
     * @param value The bytes for clientType to set.
     */
    private void setClientTypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      clientType_ = value.toStringUtf8();

    }

    public static final int NOTIFICATION_FIELD_NUMBER = 3;
    private NotificationOuterClass.Notification notification_;
    /**
     * <code>.Notification notification = 3;</code>
     */
    @Override
    public boolean hasNotification() {
      return notification_ != null;
    }
    /**
     * <code>.Notification notification = 3;</code>
     * @return The notification.
     */
    @Override
    public NotificationOuterClass.Notification getNotification() {
      return notification_ == null ? NotificationOuterClass.Notification.getDefaultInstance() : notification_;
    }
    /**
     * <code>.Notification notification = 3;</code>
     * @param value The notification to set.
     */
    private void setNotification(NotificationOuterClass.Notification value) {
      value.getClass();  // minimal needed null-check of value
      notification_ = value;
      
    }
    /**
     * <code>.Notification notification = 3;</code>
     * @param value The notification to merge with the current notification.
     */
    private void mergeNotification(NotificationOuterClass.Notification value) {
      value.getClass();  // minimal needed null-check of value
      if (notification_ != null &&
          notification_ != NotificationOuterClass.Notification.getDefaultInstance()) {
        notification_ =
          NotificationOuterClass.Notification.newBuilder(notification_).mergeFrom(value).buildPartial();
      } else {
        notification_ = value;
      }
      
    }
    /**
     * <code>.Notification notification = 3;</code>
     */
    private void clearNotification() {
      notification_ = null;
      
    }

    public static NotificationRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NotificationRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NotificationRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NotificationRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NotificationRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NotificationRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NotificationRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NotificationRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NotificationRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NotificationRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NotificationRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static NotificationRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NotificationRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    private static final NotificationRequest DEFAULT_INSTANCE;
    static {
      NotificationRequest defaultInstance = new NotificationRequest ();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        NotificationRequest.class, defaultInstance);
    }

    public static NotificationRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NotificationRequest> PARSER;

    public static Parser<NotificationRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code NotificationRequest}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          NotificationRequest, Builder> implements
        NotificationRequestOrBuilder {
      // Construct using NotificationRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint64 user_id = 1;</code>
       * @return The userId.
       */
      @Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>string client_type = 2;</code>
       * @return The clientType.
       */
      @Override
      public String getClientType() {
        return instance.getClientType();
      }
      /**
       * <code>string client_type = 2;</code>
       * @return The bytes for clientType.
       */
      @Override
      public ByteString
          getClientTypeBytes() {
        return instance.getClientTypeBytes();
      }
      /**
       * <code>string client_type = 2;</code>
       * @param value The clientType to set.
       * @return This builder for chaining.
       */
      public Builder setClientType(
          String value) {
        copyOnWrite();
        instance.setClientType(value);
        return this;
      }
      /**
       * <code>string client_type = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearClientType() {
        copyOnWrite();
        instance.clearClientType();
        return this;
      }
      /**
       * <code>string client_type = 2;</code>
       * @param value The bytes for clientType to set.
       * @return This builder for chaining.
       */
      public Builder setClientTypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setClientTypeBytes(value);
        return this;
      }

      /**
       * <code>.Notification notification = 3;</code>
       */
      @Override
      public boolean hasNotification() {
        return instance.hasNotification();
      }
      /**
       * <code>.Notification notification = 3;</code>
       * @return The notification.
       */
      @Override
      public NotificationOuterClass.Notification getNotification() {
        return instance.getNotification();
      }
      /**
       * <code>.Notification notification = 3;</code>
       * @param value The notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(NotificationOuterClass.Notification value) {
        copyOnWrite();
        instance.setNotification(value);
        return this;
        }
      /**
       * <code>.Notification notification = 3;</code>
       * @param builderForValue The builder of the notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(
          NotificationOuterClass.Notification.Builder builderForValue) {
        copyOnWrite();
        instance.setNotification(builderForValue.build());
        return this;
      }
      /**
       * <code>.Notification notification = 3;</code>
       * @param value The notification to merge with the current notification.
       * @return This builder for chaining.
       */
      public Builder mergeNotification(NotificationOuterClass.Notification value) {
        copyOnWrite();
        instance.mergeNotification(value);
        return this;
      }
      /**
       * <code>.Notification notification = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearNotification() {
        copyOnWrite();
        instance.clearNotification();
        return this;
      }

    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NotificationRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "userId_",
              "clientType_",
              "notification_",
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0003\u0002"
                + "\u0208\u0003\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<NotificationRequest> tmpParser = PARSER;
          if (tmpParser == null) {
            synchronized (NotificationRequest.class) {
              tmpParser = PARSER;
              if (tmpParser == null) {
                tmpParser =
                    new DefaultInstanceBasedParser<NotificationRequest>(
                        DEFAULT_INSTANCE);
                PARSER = tmpParser;
              }
            }
          }
          return tmpParser;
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

  }

  public interface NewMessageNotificationRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    long getUserId();

    /**
     * <code>.NewMessageNotification notification = 2;</code>
     * @return Whether the notification field is set.
     */
    boolean hasNotification();
    /**
     * <code>.NewMessageNotification notification = 2;</code>
     * @return The notification.
     */
    NewMessage.NewMessageNotification getNotification();
  }
  /**
   * Protobuf type {@code NewMessageNotificationRequest}
   */
  public  static final class NewMessageNotificationRequest extends
      GeneratedMessageLite<
          NewMessageNotificationRequest, NewMessageNotificationRequest.Builder> implements
      NewMessageNotificationRequestOrBuilder {
    private NewMessageNotificationRequest() {
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private long userId_;
    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int NOTIFICATION_FIELD_NUMBER = 2;
    private NewMessage.NewMessageNotification notification_;
    /**
     * <code>.NewMessageNotification notification = 2;</code>
     */
    @Override
    public boolean hasNotification() {
      return notification_ != null;
    }
    /**
     * <code>.NewMessageNotification notification = 2;</code>
     * @return The notification.
     */
    @Override
    public NewMessage.NewMessageNotification getNotification() {
      return notification_ == null ? NewMessage.NewMessageNotification.getDefaultInstance() : notification_;
    }
    /**
     * <code>.NewMessageNotification notification = 2;</code>
     * @param value The notification to set.
     */
    private void setNotification(NewMessage.NewMessageNotification value) {
      value.getClass();  // minimal needed null-check of value
      notification_ = value;
      
    }
    /**
     * <code>.NewMessageNotification notification = 2;</code>
     * @param value The notification to merge with the current notification.
     */
    private void mergeNotification(NewMessage.NewMessageNotification value) {
      value.getClass();  // minimal needed null-check of value
      if (notification_ != null &&
          notification_ != NewMessage.NewMessageNotification.getDefaultInstance()) {
        notification_ =
          NewMessage.NewMessageNotification.newBuilder(notification_).mergeFrom(value).buildPartial();
      } else {
        notification_ = value;
      }
      
    }
    /**
     * <code>.NewMessageNotification notification = 2;</code>
     */
    private void clearNotification() {
      notification_ = null;
      
    }

    public static NewMessageNotificationRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NewMessageNotificationRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NewMessageNotificationRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NewMessageNotificationRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NewMessageNotificationRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NewMessageNotificationRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NewMessageNotificationRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NewMessageNotificationRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NewMessageNotificationRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NewMessageNotificationRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NewMessageNotificationRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static NewMessageNotificationRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NewMessageNotificationRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    private static final NewMessageNotificationRequest DEFAULT_INSTANCE;
    static {
      NewMessageNotificationRequest defaultInstance = new NewMessageNotificationRequest ();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        NewMessageNotificationRequest.class, defaultInstance);
    }

    public static NewMessageNotificationRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NewMessageNotificationRequest> PARSER;

    public static Parser<NewMessageNotificationRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code NewMessageNotificationRequest}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          NewMessageNotificationRequest, Builder> implements
        NewMessageNotificationRequestOrBuilder {
      // Construct using NewMessageNotificationRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint64 user_id = 1;</code>
       * @return The userId.
       */
      @Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>.NewMessageNotification notification = 2;</code>
       */
      @Override
      public boolean hasNotification() {
        return instance.hasNotification();
      }
      /**
       * <code>.NewMessageNotification notification = 2;</code>
       * @return The notification.
       */
      @Override
      public NewMessage.NewMessageNotification getNotification() {
        return instance.getNotification();
      }
      /**
       * <code>.NewMessageNotification notification = 2;</code>
       * @param value The notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(NewMessage.NewMessageNotification value) {
        copyOnWrite();
        instance.setNotification(value);
        return this;
        }
      /**
       * <code>.NewMessageNotification notification = 2;</code>
       * @param builderForValue The builder of the notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(
          NewMessage.NewMessageNotification.Builder builderForValue) {
        copyOnWrite();
        instance.setNotification(builderForValue.build());
        return this;
      }
      /**
       * <code>.NewMessageNotification notification = 2;</code>
       * @param value The notification to merge with the current notification.
       * @return This builder for chaining.
       */
      public Builder mergeNotification(NewMessage.NewMessageNotification value) {
        copyOnWrite();
        instance.mergeNotification(value);
        return this;
      }
      /**
       * <code>.NewMessageNotification notification = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearNotification() {
        copyOnWrite();
        instance.clearNotification();
        return this;
      }

    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NewMessageNotificationRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "userId_",
              "notification_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002"
                + "\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<NewMessageNotificationRequest> tmpParser = PARSER;
          if (tmpParser == null) {
            synchronized (NewMessageNotificationRequest.class) {
              tmpParser = PARSER;
              if (tmpParser == null) {
                tmpParser =
                    new DefaultInstanceBasedParser<NewMessageNotificationRequest>(
                        DEFAULT_INSTANCE);
                PARSER = tmpParser;
              }
            }
          }
          return tmpParser;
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

  }

  public interface MemberInfoNotificationRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    long getUserId();

    /**
     * <code>.MemberInfoNotification notification = 2;</code>
     * @return Whether the notification field is set.
     */
    boolean hasNotification();
    /**
     * <code>.MemberInfoNotification notification = 2;</code>
     * @return The notification.
     */
    Member.MemberInfoNotification getNotification();
  }
  /**
   * Protobuf type {@code MemberInfoNotificationRequest}
   */
  public  static final class MemberInfoNotificationRequest extends
      GeneratedMessageLite<
          MemberInfoNotificationRequest, MemberInfoNotificationRequest.Builder> implements
      MemberInfoNotificationRequestOrBuilder {
    private MemberInfoNotificationRequest() {
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private long userId_;
    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int NOTIFICATION_FIELD_NUMBER = 2;
    private Member.MemberInfoNotification notification_;
    /**
     * <code>.MemberInfoNotification notification = 2;</code>
     */
    @Override
    public boolean hasNotification() {
      return notification_ != null;
    }
    /**
     * <code>.MemberInfoNotification notification = 2;</code>
     * @return The notification.
     */
    @Override
    public Member.MemberInfoNotification getNotification() {
      return notification_ == null ? Member.MemberInfoNotification.getDefaultInstance() : notification_;
    }
    /**
     * <code>.MemberInfoNotification notification = 2;</code>
     * @param value The notification to set.
     */
    private void setNotification(Member.MemberInfoNotification value) {
      value.getClass();  // minimal needed null-check of value
      notification_ = value;
      
    }
    /**
     * <code>.MemberInfoNotification notification = 2;</code>
     * @param value The notification to merge with the current notification.
     */
    private void mergeNotification(Member.MemberInfoNotification value) {
      value.getClass();  // minimal needed null-check of value
      if (notification_ != null &&
          notification_ != Member.MemberInfoNotification.getDefaultInstance()) {
        notification_ =
          Member.MemberInfoNotification.newBuilder(notification_).mergeFrom(value).buildPartial();
      } else {
        notification_ = value;
      }
      
    }
    /**
     * <code>.MemberInfoNotification notification = 2;</code>
     */
    private void clearNotification() {
      notification_ = null;
      
    }

    public static MemberInfoNotificationRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MemberInfoNotificationRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MemberInfoNotificationRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MemberInfoNotificationRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MemberInfoNotificationRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MemberInfoNotificationRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MemberInfoNotificationRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MemberInfoNotificationRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MemberInfoNotificationRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MemberInfoNotificationRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MemberInfoNotificationRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static MemberInfoNotificationRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MemberInfoNotificationRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    private static final MemberInfoNotificationRequest DEFAULT_INSTANCE;
    static {
      MemberInfoNotificationRequest defaultInstance = new MemberInfoNotificationRequest ();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        MemberInfoNotificationRequest.class, defaultInstance);
    }

    public static MemberInfoNotificationRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MemberInfoNotificationRequest> PARSER;

    public static Parser<MemberInfoNotificationRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code MemberInfoNotificationRequest}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MemberInfoNotificationRequest, Builder> implements
        MemberInfoNotificationRequestOrBuilder {
      // Construct using MemberInfoNotificationRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint64 user_id = 1;</code>
       * @return The userId.
       */
      @Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>.MemberInfoNotification notification = 2;</code>
       */
      @Override
      public boolean hasNotification() {
        return instance.hasNotification();
      }
      /**
       * <code>.MemberInfoNotification notification = 2;</code>
       * @return The notification.
       */
      @Override
      public Member.MemberInfoNotification getNotification() {
        return instance.getNotification();
      }
      /**
       * <code>.MemberInfoNotification notification = 2;</code>
       * @param value The notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(Member.MemberInfoNotification value) {
        copyOnWrite();
        instance.setNotification(value);
        return this;
        }
      /**
       * <code>.MemberInfoNotification notification = 2;</code>
       * @param builderForValue The builder of the notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(
          Member.MemberInfoNotification.Builder builderForValue) {
        copyOnWrite();
        instance.setNotification(builderForValue.build());
        return this;
      }
      /**
       * <code>.MemberInfoNotification notification = 2;</code>
       * @param value The notification to merge with the current notification.
       * @return This builder for chaining.
       */
      public Builder mergeNotification(Member.MemberInfoNotification value) {
        copyOnWrite();
        instance.mergeNotification(value);
        return this;
      }
      /**
       * <code>.MemberInfoNotification notification = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearNotification() {
        copyOnWrite();
        instance.clearNotification();
        return this;
      }

    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MemberInfoNotificationRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "userId_",
              "notification_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002"
                + "\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<MemberInfoNotificationRequest> tmpParser = PARSER;
          if (tmpParser == null) {
            synchronized (MemberInfoNotificationRequest.class) {
              tmpParser = PARSER;
              if (tmpParser == null) {
                tmpParser =
                    new DefaultInstanceBasedParser<MemberInfoNotificationRequest>(
                        DEFAULT_INSTANCE);
                PARSER = tmpParser;
              }
            }
          }
          return tmpParser;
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

  }

  public interface UserInfoNotificationRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    long getUserId();

    /**
     * <code>.UserInfoNotification notification = 2;</code>
     * @return Whether the notification field is set.
     */
    boolean hasNotification();
    /**
     * <code>.UserInfoNotification notification = 2;</code>
     * @return The notification.
     */
    UserOuterClass.UserInfoNotification getNotification();
  }
  /**
   * Protobuf type {@code UserInfoNotificationRequest}
   */
  public  static final class UserInfoNotificationRequest extends
      GeneratedMessageLite<
          UserInfoNotificationRequest, UserInfoNotificationRequest.Builder> implements
      UserInfoNotificationRequestOrBuilder {
    private UserInfoNotificationRequest() {
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private long userId_;
    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int NOTIFICATION_FIELD_NUMBER = 2;
    private UserOuterClass.UserInfoNotification notification_;
    /**
     * <code>.UserInfoNotification notification = 2;</code>
     */
    @Override
    public boolean hasNotification() {
      return notification_ != null;
    }
    /**
     * <code>.UserInfoNotification notification = 2;</code>
     * @return The notification.
     */
    @Override
    public UserOuterClass.UserInfoNotification getNotification() {
      return notification_ == null ? UserOuterClass.UserInfoNotification.getDefaultInstance() : notification_;
    }
    /**
     * <code>.UserInfoNotification notification = 2;</code>
     * @param value The notification to set.
     */
    private void setNotification(UserOuterClass.UserInfoNotification value) {
      value.getClass();  // minimal needed null-check of value
      notification_ = value;
      
    }
    /**
     * <code>.UserInfoNotification notification = 2;</code>
     * @param value The notification to merge with the current notification.
     */
    private void mergeNotification(UserOuterClass.UserInfoNotification value) {
      value.getClass();  // minimal needed null-check of value
      if (notification_ != null &&
          notification_ != UserOuterClass.UserInfoNotification.getDefaultInstance()) {
        notification_ =
          UserOuterClass.UserInfoNotification.newBuilder(notification_).mergeFrom(value).buildPartial();
      } else {
        notification_ = value;
      }
      
    }
    /**
     * <code>.UserInfoNotification notification = 2;</code>
     */
    private void clearNotification() {
      notification_ = null;
      
    }

    public static UserInfoNotificationRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UserInfoNotificationRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserInfoNotificationRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UserInfoNotificationRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserInfoNotificationRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UserInfoNotificationRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserInfoNotificationRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UserInfoNotificationRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserInfoNotificationRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UserInfoNotificationRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UserInfoNotificationRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static UserInfoNotificationRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UserInfoNotificationRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    private static final UserInfoNotificationRequest DEFAULT_INSTANCE;
    static {
      UserInfoNotificationRequest defaultInstance = new UserInfoNotificationRequest ();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        UserInfoNotificationRequest.class, defaultInstance);
    }

    public static UserInfoNotificationRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<UserInfoNotificationRequest> PARSER;

    public static Parser<UserInfoNotificationRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code UserInfoNotificationRequest}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UserInfoNotificationRequest, Builder> implements
        UserInfoNotificationRequestOrBuilder {
      // Construct using UserInfoNotificationRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint64 user_id = 1;</code>
       * @return The userId.
       */
      @Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>.UserInfoNotification notification = 2;</code>
       */
      @Override
      public boolean hasNotification() {
        return instance.hasNotification();
      }
      /**
       * <code>.UserInfoNotification notification = 2;</code>
       * @return The notification.
       */
      @Override
      public UserOuterClass.UserInfoNotification getNotification() {
        return instance.getNotification();
      }
      /**
       * <code>.UserInfoNotification notification = 2;</code>
       * @param value The notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(UserOuterClass.UserInfoNotification value) {
        copyOnWrite();
        instance.setNotification(value);
        return this;
        }
      /**
       * <code>.UserInfoNotification notification = 2;</code>
       * @param builderForValue The builder of the notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(
          UserOuterClass.UserInfoNotification.Builder builderForValue) {
        copyOnWrite();
        instance.setNotification(builderForValue.build());
        return this;
      }
      /**
       * <code>.UserInfoNotification notification = 2;</code>
       * @param value The notification to merge with the current notification.
       * @return This builder for chaining.
       */
      public Builder mergeNotification(UserOuterClass.UserInfoNotification value) {
        copyOnWrite();
        instance.mergeNotification(value);
        return this;
      }
      /**
       * <code>.UserInfoNotification notification = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearNotification() {
        copyOnWrite();
        instance.clearNotification();
        return this;
      }

    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UserInfoNotificationRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "userId_",
              "notification_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002"
                + "\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<UserInfoNotificationRequest> tmpParser = PARSER;
          if (tmpParser == null) {
            synchronized (UserInfoNotificationRequest.class) {
              tmpParser = PARSER;
              if (tmpParser == null) {
                tmpParser =
                    new DefaultInstanceBasedParser<UserInfoNotificationRequest>(
                        DEFAULT_INSTANCE);
                PARSER = tmpParser;
              }
            }
          }
          return tmpParser;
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

  }

  public interface ConnectOnlineNotificationRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    long getUserId();

    /**
     * <code>.ConnectOnlineNotification notification = 2;</code>
     * @return Whether the notification field is set.
     */
    boolean hasNotification();
    /**
     * <code>.ConnectOnlineNotification notification = 2;</code>
     * @return The notification.
     */
    Connect.ConnectOnlineNotification getNotification();
  }
  /**
   * Protobuf type {@code ConnectOnlineNotificationRequest}
   */
  public  static final class ConnectOnlineNotificationRequest extends
      GeneratedMessageLite<
          ConnectOnlineNotificationRequest, ConnectOnlineNotificationRequest.Builder> implements
      ConnectOnlineNotificationRequestOrBuilder {
    private ConnectOnlineNotificationRequest() {
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private long userId_;
    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int NOTIFICATION_FIELD_NUMBER = 2;
    private Connect.ConnectOnlineNotification notification_;
    /**
     * <code>.ConnectOnlineNotification notification = 2;</code>
     */
    @Override
    public boolean hasNotification() {
      return notification_ != null;
    }
    /**
     * <code>.ConnectOnlineNotification notification = 2;</code>
     * @return The notification.
     */
    @Override
    public Connect.ConnectOnlineNotification getNotification() {
      return notification_ == null ? Connect.ConnectOnlineNotification.getDefaultInstance() : notification_;
    }
    /**
     * <code>.ConnectOnlineNotification notification = 2;</code>
     * @param value The notification to set.
     */
    private void setNotification(Connect.ConnectOnlineNotification value) {
      value.getClass();  // minimal needed null-check of value
      notification_ = value;
      
    }
    /**
     * <code>.ConnectOnlineNotification notification = 2;</code>
     * @param value The notification to merge with the current notification.
     */
    private void mergeNotification(Connect.ConnectOnlineNotification value) {
      value.getClass();  // minimal needed null-check of value
      if (notification_ != null &&
          notification_ != Connect.ConnectOnlineNotification.getDefaultInstance()) {
        notification_ =
          Connect.ConnectOnlineNotification.newBuilder(notification_).mergeFrom(value).buildPartial();
      } else {
        notification_ = value;
      }
      
    }
    /**
     * <code>.ConnectOnlineNotification notification = 2;</code>
     */
    private void clearNotification() {
      notification_ = null;
      
    }

    public static ConnectOnlineNotificationRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ConnectOnlineNotificationRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectOnlineNotificationRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ConnectOnlineNotificationRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectOnlineNotificationRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ConnectOnlineNotificationRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectOnlineNotificationRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ConnectOnlineNotificationRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectOnlineNotificationRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ConnectOnlineNotificationRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ConnectOnlineNotificationRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static ConnectOnlineNotificationRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectOnlineNotificationRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    private static final ConnectOnlineNotificationRequest DEFAULT_INSTANCE;
    static {
      ConnectOnlineNotificationRequest defaultInstance = new ConnectOnlineNotificationRequest ();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ConnectOnlineNotificationRequest.class, defaultInstance);
    }

    public static ConnectOnlineNotificationRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectOnlineNotificationRequest> PARSER;

    public static Parser<ConnectOnlineNotificationRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code ConnectOnlineNotificationRequest}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ConnectOnlineNotificationRequest, Builder> implements
        ConnectOnlineNotificationRequestOrBuilder {
      // Construct using ConnectOnlineNotificationRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint64 user_id = 1;</code>
       * @return The userId.
       */
      @Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>.ConnectOnlineNotification notification = 2;</code>
       */
      @Override
      public boolean hasNotification() {
        return instance.hasNotification();
      }
      /**
       * <code>.ConnectOnlineNotification notification = 2;</code>
       * @return The notification.
       */
      @Override
      public Connect.ConnectOnlineNotification getNotification() {
        return instance.getNotification();
      }
      /**
       * <code>.ConnectOnlineNotification notification = 2;</code>
       * @param value The notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(Connect.ConnectOnlineNotification value) {
        copyOnWrite();
        instance.setNotification(value);
        return this;
        }
      /**
       * <code>.ConnectOnlineNotification notification = 2;</code>
       * @param builderForValue The builder of the notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(
          Connect.ConnectOnlineNotification.Builder builderForValue) {
        copyOnWrite();
        instance.setNotification(builderForValue.build());
        return this;
      }
      /**
       * <code>.ConnectOnlineNotification notification = 2;</code>
       * @param value The notification to merge with the current notification.
       * @return This builder for chaining.
       */
      public Builder mergeNotification(Connect.ConnectOnlineNotification value) {
        copyOnWrite();
        instance.mergeNotification(value);
        return this;
      }
      /**
       * <code>.ConnectOnlineNotification notification = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearNotification() {
        copyOnWrite();
        instance.clearNotification();
        return this;
      }

    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ConnectOnlineNotificationRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "userId_",
              "notification_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002"
                + "\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ConnectOnlineNotificationRequest> tmpParser = PARSER;
          if (tmpParser == null) {
            synchronized (ConnectOnlineNotificationRequest.class) {
              tmpParser = PARSER;
              if (tmpParser == null) {
                tmpParser =
                    new DefaultInstanceBasedParser<ConnectOnlineNotificationRequest>(
                        DEFAULT_INSTANCE);
                PARSER = tmpParser;
              }
            }
          }
          return tmpParser;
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

  }

  public interface ConnectOfflineNotificationRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    long getUserId();

    /**
     * <code>.ConnectOfflineNotification notification = 2;</code>
     * @return Whether the notification field is set.
     */
    boolean hasNotification();
    /**
     * <code>.ConnectOfflineNotification notification = 2;</code>
     * @return The notification.
     */
    Connect.ConnectOfflineNotification getNotification();
  }
  /**
   * Protobuf type {@code ConnectOfflineNotificationRequest}
   */
  public  static final class ConnectOfflineNotificationRequest extends
      GeneratedMessageLite<
          ConnectOfflineNotificationRequest, ConnectOfflineNotificationRequest.Builder> implements
      ConnectOfflineNotificationRequestOrBuilder {
    private ConnectOfflineNotificationRequest() {
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private long userId_;
    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int NOTIFICATION_FIELD_NUMBER = 2;
    private Connect.ConnectOfflineNotification notification_;
    /**
     * <code>.ConnectOfflineNotification notification = 2;</code>
     */
    @Override
    public boolean hasNotification() {
      return notification_ != null;
    }
    /**
     * <code>.ConnectOfflineNotification notification = 2;</code>
     * @return The notification.
     */
    @Override
    public Connect.ConnectOfflineNotification getNotification() {
      return notification_ == null ? Connect.ConnectOfflineNotification.getDefaultInstance() : notification_;
    }
    /**
     * <code>.ConnectOfflineNotification notification = 2;</code>
     * @param value The notification to set.
     */
    private void setNotification(Connect.ConnectOfflineNotification value) {
      value.getClass();  // minimal needed null-check of value
      notification_ = value;
      
    }
    /**
     * <code>.ConnectOfflineNotification notification = 2;</code>
     * @param value The notification to merge with the current notification.
     */
    private void mergeNotification(Connect.ConnectOfflineNotification value) {
      value.getClass();  // minimal needed null-check of value
      if (notification_ != null &&
          notification_ != Connect.ConnectOfflineNotification.getDefaultInstance()) {
        notification_ =
          Connect.ConnectOfflineNotification.newBuilder(notification_).mergeFrom(value).buildPartial();
      } else {
        notification_ = value;
      }
      
    }
    /**
     * <code>.ConnectOfflineNotification notification = 2;</code>
     */
    private void clearNotification() {
      notification_ = null;
      
    }

    public static ConnectOfflineNotificationRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ConnectOfflineNotificationRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectOfflineNotificationRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ConnectOfflineNotificationRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectOfflineNotificationRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static ConnectOfflineNotificationRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectOfflineNotificationRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ConnectOfflineNotificationRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectOfflineNotificationRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static ConnectOfflineNotificationRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ConnectOfflineNotificationRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static ConnectOfflineNotificationRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectOfflineNotificationRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    private static final ConnectOfflineNotificationRequest DEFAULT_INSTANCE;
    static {
      ConnectOfflineNotificationRequest defaultInstance = new ConnectOfflineNotificationRequest ();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ConnectOfflineNotificationRequest.class, defaultInstance);
    }

    public static ConnectOfflineNotificationRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectOfflineNotificationRequest> PARSER;

    public static Parser<ConnectOfflineNotificationRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code ConnectOfflineNotificationRequest}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          ConnectOfflineNotificationRequest, Builder> implements
        ConnectOfflineNotificationRequestOrBuilder {
      // Construct using ConnectOfflineNotificationRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint64 user_id = 1;</code>
       * @return The userId.
       */
      @Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>.ConnectOfflineNotification notification = 2;</code>
       */
      @Override
      public boolean hasNotification() {
        return instance.hasNotification();
      }
      /**
       * <code>.ConnectOfflineNotification notification = 2;</code>
       * @return The notification.
       */
      @Override
      public Connect.ConnectOfflineNotification getNotification() {
        return instance.getNotification();
      }
      /**
       * <code>.ConnectOfflineNotification notification = 2;</code>
       * @param value The notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(Connect.ConnectOfflineNotification value) {
        copyOnWrite();
        instance.setNotification(value);
        return this;
        }
      /**
       * <code>.ConnectOfflineNotification notification = 2;</code>
       * @param builderForValue The builder of the notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(
          Connect.ConnectOfflineNotification.Builder builderForValue) {
        copyOnWrite();
        instance.setNotification(builderForValue.build());
        return this;
      }
      /**
       * <code>.ConnectOfflineNotification notification = 2;</code>
       * @param value The notification to merge with the current notification.
       * @return This builder for chaining.
       */
      public Builder mergeNotification(Connect.ConnectOfflineNotification value) {
        copyOnWrite();
        instance.mergeNotification(value);
        return this;
      }
      /**
       * <code>.ConnectOfflineNotification notification = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearNotification() {
        copyOnWrite();
        instance.clearNotification();
        return this;
      }

    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new ConnectOfflineNotificationRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "userId_",
              "notification_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002"
                + "\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ConnectOfflineNotificationRequest> tmpParser = PARSER;
          if (tmpParser == null) {
            synchronized (ConnectOfflineNotificationRequest.class) {
              tmpParser = PARSER;
              if (tmpParser == null) {
                tmpParser =
                    new DefaultInstanceBasedParser<ConnectOfflineNotificationRequest>(
                        DEFAULT_INSTANCE);
                PARSER = tmpParser;
              }
            }
          }
          return tmpParser;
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

  }

  public interface RechargeNotificationRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    long getUserId();

    /**
     * <code>.RechargeNotification notification = 2;</code>
     * @return Whether the notification field is set.
     */
    boolean hasNotification();
    /**
     * <code>.RechargeNotification notification = 2;</code>
     * @return The notification.
     */
    Recharge.RechargeNotification getNotification();
  }
  /**
   * Protobuf type {@code RechargeNotificationRequest}
   */
  public  static final class RechargeNotificationRequest extends
      GeneratedMessageLite<
          RechargeNotificationRequest, RechargeNotificationRequest.Builder> implements
      RechargeNotificationRequestOrBuilder {
    private RechargeNotificationRequest() {
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private long userId_;
    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int NOTIFICATION_FIELD_NUMBER = 2;
    private Recharge.RechargeNotification notification_;
    /**
     * <code>.RechargeNotification notification = 2;</code>
     */
    @Override
    public boolean hasNotification() {
      return notification_ != null;
    }
    /**
     * <code>.RechargeNotification notification = 2;</code>
     * @return The notification.
     */
    @Override
    public Recharge.RechargeNotification getNotification() {
      return notification_ == null ? Recharge.RechargeNotification.getDefaultInstance() : notification_;
    }
    /**
     * <code>.RechargeNotification notification = 2;</code>
     * @param value The notification to set.
     */
    private void setNotification(Recharge.RechargeNotification value) {
      value.getClass();  // minimal needed null-check of value
      notification_ = value;
      
    }
    /**
     * <code>.RechargeNotification notification = 2;</code>
     * @param value The notification to merge with the current notification.
     */
    private void mergeNotification(Recharge.RechargeNotification value) {
      value.getClass();  // minimal needed null-check of value
      if (notification_ != null &&
          notification_ != Recharge.RechargeNotification.getDefaultInstance()) {
        notification_ =
          Recharge.RechargeNotification.newBuilder(notification_).mergeFrom(value).buildPartial();
      } else {
        notification_ = value;
      }
      
    }
    /**
     * <code>.RechargeNotification notification = 2;</code>
     */
    private void clearNotification() {
      notification_ = null;
      
    }

    public static RechargeNotificationRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RechargeNotificationRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RechargeNotificationRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RechargeNotificationRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RechargeNotificationRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RechargeNotificationRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RechargeNotificationRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RechargeNotificationRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RechargeNotificationRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RechargeNotificationRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(RechargeNotificationRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static RechargeNotificationRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RechargeNotificationRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    private static final RechargeNotificationRequest DEFAULT_INSTANCE;
    static {
      RechargeNotificationRequest defaultInstance = new RechargeNotificationRequest ();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        RechargeNotificationRequest.class, defaultInstance);
    }

    public static RechargeNotificationRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RechargeNotificationRequest> PARSER;

    public static Parser<RechargeNotificationRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code RechargeNotificationRequest}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RechargeNotificationRequest, Builder> implements
        RechargeNotificationRequestOrBuilder {
      // Construct using RechargeNotificationRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint64 user_id = 1;</code>
       * @return The userId.
       */
      @Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>.RechargeNotification notification = 2;</code>
       */
      @Override
      public boolean hasNotification() {
        return instance.hasNotification();
      }
      /**
       * <code>.RechargeNotification notification = 2;</code>
       * @return The notification.
       */
      @Override
      public Recharge.RechargeNotification getNotification() {
        return instance.getNotification();
      }
      /**
       * <code>.RechargeNotification notification = 2;</code>
       * @param value The notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(Recharge.RechargeNotification value) {
        copyOnWrite();
        instance.setNotification(value);
        return this;
        }
      /**
       * <code>.RechargeNotification notification = 2;</code>
       * @param builderForValue The builder of the notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(
          Recharge.RechargeNotification.Builder builderForValue) {
        copyOnWrite();
        instance.setNotification(builderForValue.build());
        return this;
      }
      /**
       * <code>.RechargeNotification notification = 2;</code>
       * @param value The notification to merge with the current notification.
       * @return This builder for chaining.
       */
      public Builder mergeNotification(Recharge.RechargeNotification value) {
        copyOnWrite();
        instance.mergeNotification(value);
        return this;
      }
      /**
       * <code>.RechargeNotification notification = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearNotification() {
        copyOnWrite();
        instance.clearNotification();
        return this;
      }

    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new RechargeNotificationRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "userId_",
              "notification_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002"
                + "\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<RechargeNotificationRequest> tmpParser = PARSER;
          if (tmpParser == null) {
            synchronized (RechargeNotificationRequest.class) {
              tmpParser = PARSER;
              if (tmpParser == null) {
                tmpParser =
                    new DefaultInstanceBasedParser<RechargeNotificationRequest>(
                        DEFAULT_INSTANCE);
                PARSER = tmpParser;
              }
            }
          }
          return tmpParser;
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

  }

  public interface BalanceNotificationRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    long getUserId();

    /**
     * <code>.BalanceNotification notification = 2;</code>
     * @return Whether the notification field is set.
     */
    boolean hasNotification();
    /**
     * <code>.BalanceNotification notification = 2;</code>
     * @return The notification.
     */
    Account.BalanceNotification getNotification();
  }
  /**
   * Protobuf type {@code BalanceNotificationRequest}
   */
  public  static final class BalanceNotificationRequest extends
      GeneratedMessageLite<
          BalanceNotificationRequest, BalanceNotificationRequest.Builder> implements
      BalanceNotificationRequestOrBuilder {
    private BalanceNotificationRequest() {
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private long userId_;
    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int NOTIFICATION_FIELD_NUMBER = 2;
    private Account.BalanceNotification notification_;
    /**
     * <code>.BalanceNotification notification = 2;</code>
     */
    @Override
    public boolean hasNotification() {
      return notification_ != null;
    }
    /**
     * <code>.BalanceNotification notification = 2;</code>
     * @return The notification.
     */
    @Override
    public Account.BalanceNotification getNotification() {
      return notification_ == null ? Account.BalanceNotification.getDefaultInstance() : notification_;
    }
    /**
     * <code>.BalanceNotification notification = 2;</code>
     * @param value The notification to set.
     */
    private void setNotification(Account.BalanceNotification value) {
      value.getClass();  // minimal needed null-check of value
      notification_ = value;
      
    }
    /**
     * <code>.BalanceNotification notification = 2;</code>
     * @param value The notification to merge with the current notification.
     */
    private void mergeNotification(Account.BalanceNotification value) {
      value.getClass();  // minimal needed null-check of value
      if (notification_ != null &&
          notification_ != Account.BalanceNotification.getDefaultInstance()) {
        notification_ =
          Account.BalanceNotification.newBuilder(notification_).mergeFrom(value).buildPartial();
      } else {
        notification_ = value;
      }
      
    }
    /**
     * <code>.BalanceNotification notification = 2;</code>
     */
    private void clearNotification() {
      notification_ = null;
      
    }

    public static BalanceNotificationRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BalanceNotificationRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BalanceNotificationRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BalanceNotificationRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BalanceNotificationRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BalanceNotificationRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BalanceNotificationRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BalanceNotificationRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BalanceNotificationRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BalanceNotificationRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BalanceNotificationRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static BalanceNotificationRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BalanceNotificationRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    private static final BalanceNotificationRequest DEFAULT_INSTANCE;
    static {
      BalanceNotificationRequest defaultInstance = new BalanceNotificationRequest ();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        BalanceNotificationRequest.class, defaultInstance);
    }

    public static BalanceNotificationRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<BalanceNotificationRequest> PARSER;

    public static Parser<BalanceNotificationRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code BalanceNotificationRequest}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          BalanceNotificationRequest, Builder> implements
        BalanceNotificationRequestOrBuilder {
      // Construct using BalanceNotificationRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint64 user_id = 1;</code>
       * @return The userId.
       */
      @Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>.BalanceNotification notification = 2;</code>
       */
      @Override
      public boolean hasNotification() {
        return instance.hasNotification();
      }
      /**
       * <code>.BalanceNotification notification = 2;</code>
       * @return The notification.
       */
      @Override
      public Account.BalanceNotification getNotification() {
        return instance.getNotification();
      }
      /**
       * <code>.BalanceNotification notification = 2;</code>
       * @param value The notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(Account.BalanceNotification value) {
        copyOnWrite();
        instance.setNotification(value);
        return this;
        }
      /**
       * <code>.BalanceNotification notification = 2;</code>
       * @param builderForValue The builder of the notification to set.
       * @return This builder for chaining.
       */
      public Builder setNotification(
          Account.BalanceNotification.Builder builderForValue) {
        copyOnWrite();
        instance.setNotification(builderForValue.build());
        return this;
      }
      /**
       * <code>.BalanceNotification notification = 2;</code>
       * @param value The notification to merge with the current notification.
       * @return This builder for chaining.
       */
      public Builder mergeNotification(Account.BalanceNotification value) {
        copyOnWrite();
        instance.mergeNotification(value);
        return this;
      }
      /**
       * <code>.BalanceNotification notification = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearNotification() {
        copyOnWrite();
        instance.clearNotification();
        return this;
      }

    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new BalanceNotificationRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "userId_",
              "notification_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002"
                + "\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<BalanceNotificationRequest> tmpParser = PARSER;
          if (tmpParser == null) {
            synchronized (BalanceNotificationRequest.class) {
              tmpParser = PARSER;
              if (tmpParser == null) {
                tmpParser =
                    new DefaultInstanceBasedParser<BalanceNotificationRequest>(
                        DEFAULT_INSTANCE);
                PARSER = tmpParser;
              }
            }
          }
          return tmpParser;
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

  }

  public interface BanRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    long getUserId();

    /**
     * <code>.google.protobuf.Any data = 2;</code>
     * @return Whether the data field is set.
     */
    boolean hasData();
    /**
     * <code>.google.protobuf.Any data = 2;</code>
     * @return The data.
     */
    Any getData();
  }
  /**
   * Protobuf type {@code BanRequest}
   */
  public  static final class BanRequest extends
      GeneratedMessageLite<
          BanRequest, BanRequest.Builder> implements
      BanRequestOrBuilder {
    private BanRequest() {
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private long userId_;
    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int DATA_FIELD_NUMBER = 2;
    private Any data_;
    /**
     * <code>.google.protobuf.Any data = 2;</code>
     */
    @Override
    public boolean hasData() {
      return data_ != null;
    }
    /**
     * <code>.google.protobuf.Any data = 2;</code>
     * @return The data.
     */
    @Override
    public Any getData() {
      return data_ == null ? Any.getDefaultInstance() : data_;
    }
    /**
     * <code>.google.protobuf.Any data = 2;</code>
     * @param value The data to set.
     */
    private void setData(Any value) {
      value.getClass();  // minimal needed null-check of value
      data_ = value;
      
    }
    /**
     * <code>.google.protobuf.Any data = 2;</code>
     * @param value The data to merge with the current data.
     */
    private void mergeData(Any value) {
      value.getClass();  // minimal needed null-check of value
      if (data_ != null &&
          data_ != Any.getDefaultInstance()) {
        data_ =
          Any.newBuilder(data_).mergeFrom(value).buildPartial();
      } else {
        data_ = value;
      }
      
    }
    /**
     * <code>.google.protobuf.Any data = 2;</code>
     */
    private void clearData() {
      data_ = null;
      
    }

    public static BanRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BanRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BanRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BanRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BanRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BanRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BanRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BanRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BanRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BanRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BanRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static BanRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BanRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    private static final BanRequest DEFAULT_INSTANCE;
    static {
      BanRequest defaultInstance = new BanRequest ();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        BanRequest.class, defaultInstance);
    }

    public static BanRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<BanRequest> PARSER;

    public static Parser<BanRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code BanRequest}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          BanRequest, Builder> implements
        BanRequestOrBuilder {
      // Construct using BanRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint64 user_id = 1;</code>
       * @return The userId.
       */
      @Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>.google.protobuf.Any data = 2;</code>
       */
      @Override
      public boolean hasData() {
        return instance.hasData();
      }
      /**
       * <code>.google.protobuf.Any data = 2;</code>
       * @return The data.
       */
      @Override
      public Any getData() {
        return instance.getData();
      }
      /**
       * <code>.google.protobuf.Any data = 2;</code>
       * @param value The data to set.
       * @return This builder for chaining.
       */
      public Builder setData(Any value) {
        copyOnWrite();
        instance.setData(value);
        return this;
        }
      /**
       * <code>.google.protobuf.Any data = 2;</code>
       * @param builderForValue The builder of the data to set.
       * @return This builder for chaining.
       */
      public Builder setData(
          Any.Builder builderForValue) {
        copyOnWrite();
        instance.setData(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Any data = 2;</code>
       * @param value The data to merge with the current data.
       * @return This builder for chaining.
       */
      public Builder mergeData(Any value) {
        copyOnWrite();
        instance.mergeData(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Any data = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }

    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new BanRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "userId_",
              "data_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002"
                + "\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<BanRequest> tmpParser = PARSER;
          if (tmpParser == null) {
            synchronized (BanRequest.class) {
              tmpParser = PARSER;
              if (tmpParser == null) {
                tmpParser =
                    new DefaultInstanceBasedParser<BanRequest>(
                        DEFAULT_INSTANCE);
                PARSER = tmpParser;
              }
            }
          }
          return tmpParser;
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

  }

  public interface KickOutRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    long getUserId();

    /**
     * <code>string access_token = 2;</code>
     * @return The accessToken.
     */
    String getAccessToken();
    /**
     * <code>string access_token = 2;</code>
     * @return The bytes for accessToken.
     */
    ByteString
        getAccessTokenBytes();
  }
  /**
   * Protobuf type {@code KickOutRequest}
   */
  public  static final class KickOutRequest extends
      GeneratedMessageLite<
          KickOutRequest, KickOutRequest.Builder> implements
      KickOutRequestOrBuilder {
    private KickOutRequest() {
      accessToken_ = "";
    }
    public static final int USER_ID_FIELD_NUMBER = 1;
    private long userId_;
    /**
     * <code>uint64 user_id = 1;</code>
     * @return The userId.
     */
    @Override
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     * @param value The userId to set.
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <code>uint64 user_id = 1;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int ACCESS_TOKEN_FIELD_NUMBER = 2;
    private String accessToken_;
    /**
     * <code>string access_token = 2;</code>
     * @return The accessToken.
     */
    @Override
    public String getAccessToken() {
      return accessToken_;
    }
    /**
     * <code>string access_token = 2;</code>
     * @return The bytes for accessToken.
     */
    @Override
    public ByteString
        getAccessTokenBytes() {
      return ByteString.copyFromUtf8(accessToken_);
    }
    /**
     * <code>string access_token = 2;</code>
     * @param value The accessToken to set.
     */
    private void setAccessToken(
        String value) {
      value.getClass();
  
      accessToken_ = value;
    }
    /**
     * <code>string access_token = 2;</code>
     */
    private void clearAccessToken() {
      
      accessToken_ = getDefaultInstance().getAccessToken();
    }
    /**
     * <code>string access_token = 2;</code>
     * @param value The bytes for accessToken to set.
     */
    private void setAccessTokenBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      accessToken_ = value.toStringUtf8();

    }

    public static KickOutRequest parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static KickOutRequest parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static KickOutRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static KickOutRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static KickOutRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static KickOutRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static KickOutRequest parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static KickOutRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static KickOutRequest parseFrom(CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static KickOutRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(KickOutRequest prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static KickOutRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static KickOutRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    private static final KickOutRequest DEFAULT_INSTANCE;
    static {
      KickOutRequest defaultInstance = new KickOutRequest ();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        KickOutRequest.class, defaultInstance);
    }

    public static KickOutRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<KickOutRequest> PARSER;

    public static Parser<KickOutRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Protobuf type {@code KickOutRequest}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          KickOutRequest, Builder> implements
        KickOutRequestOrBuilder {
      // Construct using KickOutRequest.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint64 user_id = 1;</code>
       * @return The userId.
       */
      @Override
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @param value The userId to set.
       * @return This builder for chaining.
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>uint64 user_id = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <code>string access_token = 2;</code>
       * @return The accessToken.
       */
      @Override
      public String getAccessToken() {
        return instance.getAccessToken();
      }
      /**
       * <code>string access_token = 2;</code>
       * @return The bytes for accessToken.
       */
      @Override
      public ByteString
          getAccessTokenBytes() {
        return instance.getAccessTokenBytes();
      }
      /**
       * <code>string access_token = 2;</code>
       * @param value The accessToken to set.
       * @return This builder for chaining.
       */
      public Builder setAccessToken(
          String value) {
        copyOnWrite();
        instance.setAccessToken(value);
        return this;
      }
      /**
       * <code>string access_token = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearAccessToken() {
        copyOnWrite();
        instance.clearAccessToken();
        return this;
      }
      /**
       * <code>string access_token = 2;</code>
       * @param value The bytes for accessToken to set.
       * @return This builder for chaining.
       */
      public Builder setAccessTokenBytes(
          ByteString value) {
        copyOnWrite();
        instance.setAccessTokenBytes(value);
        return this;
      }

    }
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new KickOutRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "userId_",
              "accessToken_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0003\u0002"
                + "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<KickOutRequest> tmpParser = PARSER;
          if (tmpParser == null) {
            synchronized (KickOutRequest.class) {
              tmpParser = PARSER;
              if (tmpParser == null) {
                tmpParser =
                    new DefaultInstanceBasedParser<KickOutRequest>(
                        DEFAULT_INSTANCE);
                PARSER = tmpParser;
              }
            }
          }
          return tmpParser;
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

  }


}
