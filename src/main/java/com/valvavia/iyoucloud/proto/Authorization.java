package com.valvavia.iyoucloud.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Authorization {
  private Authorization() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public  static final class AuthorizationNotification extends
      com.google.protobuf.GeneratedMessageLite<
          AuthorizationNotification, AuthorizationNotification.Builder> implements
      AuthorizationNotificationOrBuilder {
    private AuthorizationNotification() {
    }
    public enum Status
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>RESERVE = 0;</code>
       */
      RESERVE(0),
      /**
       * <code>SUCCESS = 1;</code>
       */
      SUCCESS(1),
      /**
       * <code>EXPIRED = 2;</code>
       */
      EXPIRED(2),
      /**
       * <code>KICK_OUT = 3;</code>
       */
      KICK_OUT(3),
      /**
       * <code>INVALID = 4;</code>
       */
      INVALID(4),
      /**
       * <code>DESTROYED = 5;</code>
       */
      DESTROYED(5),
      /**
       * <code>BAN = 7;</code>
       */
      BAN(7),
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>RESERVE = 0;</code>
       */
      public static final int RESERVE_VALUE = 0;
      /**
       * <code>SUCCESS = 1;</code>
       */
      public static final int SUCCESS_VALUE = 1;
      /**
       * <code>EXPIRED = 2;</code>
       */
      public static final int EXPIRED_VALUE = 2;
      /**
       * <code>KICK_OUT = 3;</code>
       */
      public static final int KICK_OUT_VALUE = 3;
      /**
       * <code>INVALID = 4;</code>
       */
      public static final int INVALID_VALUE = 4;
      /**
       * <code>DESTROYED = 5;</code>
       */
      public static final int DESTROYED_VALUE = 5;
      /**
       * <code>BAN = 7;</code>
       */
      public static final int BAN_VALUE = 7;


      @java.lang.Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new java.lang.IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static Status valueOf(int value) {
        return forNumber(value);
      }

      public static Status forNumber(int value) {
        switch (value) {
          case 0: return RESERVE;
          case 1: return SUCCESS;
          case 2: return EXPIRED;
          case 3: return KICK_OUT;
          case 4: return INVALID;
          case 5: return DESTROYED;
          case 7: return BAN;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Status>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Status> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Status>() {
              @java.lang.Override
              public Status findValueByNumber(int number) {
                return Status.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier 
          internalGetVerifier() {
        return StatusVerifier.INSTANCE;
      }

      public static final class StatusVerifier implements 
           com.google.protobuf.Internal.EnumVerifier { 
              public static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new StatusVerifier();

              private StatusVerifier() {}

              @java.lang.Override
              public boolean isInRange(int number) {
                return Status.forNumber(number) != null;
              }
            }

      private final int value;

      private Status(int value) {
        this.value = value;
      }
    }

    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_;
    /**
     * <code>Status status = 1;</code>
     * @return The enum numeric value on the wire for status.
     */
    @java.lang.Override
    public int getStatusValue() {
      return status_;
    }
    /**
     * <code>Status status = 1;</code>
     * @return The status.
     */
    @java.lang.Override
    public Status getStatus() {
      Status result = Status.forNumber(status_);
      return result == null ? Status.UNRECOGNIZED : result;
    }
    /**
     * <code>Status status = 1;</code>
     * @param value The enum numeric value on the wire for status to set.
     */
    private void setStatusValue(int value) {
        status_ = value;
    }
    /**
     * <code>Status status = 1;</code>
     * @param value The status to set.
     */
    private void setStatus(Status value) {
      status_ = value.getNumber();

    }
    /**
     * <code>Status status = 1;</code>
     */
    private void clearStatus() {

      status_ = 0;
    }

    public static final int DATA_FIELD_NUMBER = 2;
    private com.google.protobuf.Any data_;
    /**
     * <code>.google.protobuf.Any data = 2;</code>
     */
    @java.lang.Override
    public boolean hasData() {
      return data_ != null;
    }
    /**
     * <code>.google.protobuf.Any data = 2;</code>
     * @return The data.
     */
    @java.lang.Override
    public com.google.protobuf.Any getData() {
      return data_ == null ? com.google.protobuf.Any.getDefaultInstance() : data_;
    }
    /**
     * <code>.google.protobuf.Any data = 2;</code>
     */
    private void setData(com.google.protobuf.Any value) {
      value.getClass();
  data_ = value;

    }
    /**
     * <code>.google.protobuf.Any data = 2;</code>
     */
    @SuppressWarnings("unused")
    private void mergeData(com.google.protobuf.Any value) {
      value.getClass();
  if (data_ != null &&
        data_ != com.google.protobuf.Any.getDefaultInstance()) {
      data_ =
        com.google.protobuf.Any.newBuilder(data_).mergeFrom(value).buildPartial();
    } else {
      data_ = value;
    }

    }
    /**
     * <code>.google.protobuf.Any data = 2;</code>
     */
    private void clearData() {  data_ = null;

    }

    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification, Builder> implements
        com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotificationOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>Status status = 1;</code>
       * @return The enum numeric value on the wire for status.
       */
      @java.lang.Override
      public int getStatusValue() {
        return instance.getStatusValue();
      }
      /**
       * <code>Status status = 1;</code>
       * @param value The enum numeric value on the wire for status to set.
       * @return This builder for chaining.
       */
      public Builder setStatusValue(int value) {
        copyOnWrite();
        instance.setStatusValue(value);
        return this;
      }
      /**
       * <code>Status status = 1;</code>
       * @return The status.
       */
      @java.lang.Override
      public Status getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>Status status = 1;</code>
       * @param value The status to set.
       * @return This builder for chaining.
       */
      public Builder setStatus(Status value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>Status status = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <code>.google.protobuf.Any data = 2;</code>
       */
      @java.lang.Override
      public boolean hasData() {
        return instance.hasData();
      }
      /**
       * <code>.google.protobuf.Any data = 2;</code>
       * @return The data.
       */
      @java.lang.Override
      public com.google.protobuf.Any getData() {
        return instance.getData();
      }
      /**
       * <code>.google.protobuf.Any data = 2;</code>
       */
      public Builder setData(com.google.protobuf.Any value) {
        copyOnWrite();
        instance.setData(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Any data = 2;</code>
       */
      public Builder setData(
          com.google.protobuf.Any.Builder builderForValue) {
        copyOnWrite();
        instance.setData(builderForValue.build());
        return this;
      }
      /**
       * <code>.google.protobuf.Any data = 2;</code>
       */
      public Builder mergeData(com.google.protobuf.Any value) {
        copyOnWrite();
        instance.mergeData(value);
        return this;
      }
      /**
       * <code>.google.protobuf.Any data = 2;</code>
       */
      public Builder clearData() {  copyOnWrite();
        instance.clearData();
        return this;
      }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "status_",
              "data_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f\u0002\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification> parser = PARSER;
          if (parser == null) {
            synchronized (com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification>(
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


    private static final com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AuthorizationNotification();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AuthorizationNotification.class, DEFAULT_INSTANCE);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationNotification getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AuthorizationNotification> PARSER;

    public static Parser<AuthorizationNotification> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AuthorizationNotificationOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>Status status = 1;</code>
     * @return The enum numeric value on the wire for status.
     */
    int getStatusValue();
    /**
     * <code>Status status = 1;</code>
     * @return The status.
     */
    AuthorizationNotification.Status getStatus();

    /**
     * <code>.google.protobuf.Any data = 2;</code>
     */
    boolean hasData();
    /**
     * <code>.google.protobuf.Any data = 2;</code>
     * @return The data.
     */
    com.google.protobuf.Any getData();
  }
  public  static final class AuthorizationBanData extends
      com.google.protobuf.GeneratedMessageLite<
          AuthorizationBanData, AuthorizationBanData.Builder> implements
      AuthorizationBanDataOrBuilder {
    private AuthorizationBanData() {
      template_ = "";
    }
    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_;
    /**
     * <code>int32 status = 1;</code>
     * @return The status.
     */
    @java.lang.Override
    public int getStatus() {
      return status_;
    }
    /**
     * <code>int32 status = 1;</code>
     * @param value The status to set.
     */
    private void setStatus(int value) {
      
      status_ = value;
    }
    /**
     * <code>int32 status = 1;</code>
     */
    private void clearStatus() {
      
      status_ = 0;
    }

    public static final int TEMPLATE_FIELD_NUMBER = 2;
    private String template_;
    /**
     * <code>string template = 2;</code>
     * @return The template.
     */
    @java.lang.Override
    public String getTemplate() {
      return template_;
    }
    /**
     * <code>string template = 2;</code>
     * @return The bytes for template.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTemplateBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(template_);
    }
    /**
     * <code>string template = 2;</code>
     * @param value The template to set.
     */
    private void setTemplate(
        String value) {
      value.getClass();
  template_ = value;
    }
    /**
     * <code>string template = 2;</code>
     */
    private void clearTemplate() {
      
      template_ = getDefaultInstance().getTemplate();
    }
    /**
     * <code>string template = 2;</code>
     * @param value The bytes for template to set.
     */
    private void setTemplateBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      template_ = value.toStringUtf8();
      
    }

    public static final int VALUES_FIELD_NUMBER = 3;
    public static final class ValuesDefaultEntryHolder {
      public static final MapEntryLite<
          String, String> defaultEntry =
              MapEntryLite
              .<String, String>newDefaultInstance(
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "",
                  com.google.protobuf.WireFormat.FieldType.STRING,
                  "");

      private ValuesDefaultEntryHolder() {}
    }
    private com.google.protobuf.MapFieldLite<
        String, String> values_ =
            com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetValues() {
      return values_;
    }
    private com.google.protobuf.MapFieldLite<String, String>
    internalGetMutableValues() {
      if (!values_.isMutable()) {
        values_ = values_.mutableCopy();
       }
      return values_;
    }

        /**
         * <code>map&lt;string, string&gt; values = 3;</code>
         */

    public int getValuesCount() {
      return internalGetValues().size();
    }
    /**
     * <code>map&lt;string, string&gt; values = 3;</code>
     */

    @java.lang.Override
    public boolean containsValues(
        String key) {
      key.getClass();
      return internalGetValues().containsKey(key);
    }
    /**
     * Use {@link #getValuesMap()} instead.
     */
    @java.lang.Override
    @Deprecated
    public java.util.Map<String, String> getValues() {
      return getValuesMap();
    }
    /**
     * <code>map&lt;string, string&gt; values = 3;</code>
     */

    @java.lang.Override
    public java.util.Map<String, String> getValuesMap() {
      return java.util.Collections.unmodifiableMap(
          internalGetValues());
    }
    /**
     * <code>map&lt;string, string&gt; values = 3;</code>
     */
    @java.lang.Override

    public String getValuesOrDefault(
        String key,
        
        String defaultValue) {
      key.getClass();
      java.util.Map<String, String> map =
          internalGetValues();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; values = 3;</code>
     */
    @java.lang.Override

    public String getValuesOrThrow(
        String key) {
      key.getClass();
      java.util.Map<String, String> map =
          internalGetValues();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    private java.util.Map<String, String>
    getMutableValuesMap() {
      return internalGetMutableValues();
    }

    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData, Builder> implements
        com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanDataOrBuilder {
      // Construct using com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 status = 1;</code>
       * @return The status.
       */
      @java.lang.Override
      public int getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>int32 status = 1;</code>
       * @param value The status to set.
       * @return This builder for chaining.
       */
      public Builder setStatus(int value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>int32 status = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <code>string template = 2;</code>
       * @return The template.
       */
      @java.lang.Override
      public String getTemplate() {
        return instance.getTemplate();
      }
      /**
       * <code>string template = 2;</code>
       * @return The bytes for template.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTemplateBytes() {
        return instance.getTemplateBytes();
      }
      /**
       * <code>string template = 2;</code>
       * @param value The template to set.
       * @return This builder for chaining.
       */
      public Builder setTemplate(
          String value) {
        copyOnWrite();
        instance.setTemplate(value);
        return this;
      }
      /**
       * <code>string template = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearTemplate() {
        copyOnWrite();
        instance.clearTemplate();
        return this;
      }
      /**
       * <code>string template = 2;</code>
       * @param value The bytes for template to set.
       * @return This builder for chaining.
       */
      public Builder setTemplateBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTemplateBytes(value);
        return this;
      }


        /**
         * <code>map&lt;string, string&gt; values = 3;</code>
         */
        @java.lang.Override
        public int getValuesCount() {
          return instance.getValuesMap().size();
        }
        /**
         * <code>map&lt;string, string&gt; values = 3;</code>
         */
        @java.lang.Override
        public boolean containsValues(
            String key) {
          key.getClass();
          return instance.getValuesMap().containsKey(key);
        }
        /**
         * Use {@link #getValuesMap()} instead.
         */
        @java.lang.Override
        @Deprecated
        public java.util.Map<String, String> getValues() {
          return getValuesMap();
        }
        /**
         * <code>map&lt;string, string&gt; values = 3;</code>
         */
        @java.lang.Override
        public java.util.Map<String, String> getValuesMap() {
          return java.util.Collections.unmodifiableMap(
              instance.getValuesMap());
        }
        /**
         * <code>map&lt;string, string&gt; values = 3;</code>
         */
        @java.lang.Override

        public String getValuesOrDefault(
            String key,
            
            String defaultValue) {
          key.getClass();
          java.util.Map<String, String> map =
              instance.getValuesMap();
          return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <code>map&lt;string, string&gt; values = 3;</code>
         */
        @java.lang.Override

        public String getValuesOrThrow(
            String key) {
          key.getClass();
          java.util.Map<String, String> map =
              instance.getValuesMap();
          if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
          }
          return map.get(key);
        }

        public Builder clearValues() {
          copyOnWrite();
          instance.getMutableValuesMap().clear();
          return this;
        }
        /**
         * <code>map&lt;string, string&gt; values = 3;</code>
         */

        public Builder removeValues(
            String key) {
          key.getClass();
          copyOnWrite();
          instance.getMutableValuesMap().remove(key);
          return this;
        }
        /**
         * <code>map&lt;string, string&gt; values = 3;</code>
         */
        public Builder putValues(
                String key,
                String value) {
          key.getClass();
  value.getClass();
  copyOnWrite();
  instance.getMutableValuesMap()
              .put(key, value);
          return this;
        }
        /**
         * <code>map&lt;string, string&gt; values = 3;</code>
         */

        public Builder putAllValues(
            java.util.Map<String, String> values) {
          copyOnWrite();
          instance.getMutableValuesMap().putAll(values);
          return this;
        }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "status_",
              "template_",
              "values_",
              ValuesDefaultEntryHolder.defaultEntry,
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0001\u0000\u0000" +
                "\u0001\u0004\u0002\u0208\u00032";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData> parser = PARSER;
          if (parser == null) {
            synchronized (com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData>(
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


    private static final com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AuthorizationBanData();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AuthorizationBanData.class, DEFAULT_INSTANCE);
    }
    public static com.valvavia.iyoucloud.proto.Authorization.AuthorizationBanData getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AuthorizationBanData> PARSER;

    public static Parser<AuthorizationBanData> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AuthorizationBanDataOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>int32 status = 1;</code>
     * @return The status.
     */
    int getStatus();

    /**
     * <code>string template = 2;</code>
     * @return The template.
     */
    String getTemplate();
    /**
     * <code>string template = 2;</code>
     * @return The bytes for template.
     */
    com.google.protobuf.ByteString
        getTemplateBytes();

    /**
     * <code>map&lt;string, string&gt; values = 3;</code>
     */
    int getValuesCount();
    /**
     * <code>map&lt;string, string&gt; values = 3;</code>
     */
    boolean containsValues(
        String key);
    /**
     * Use {@link #getValuesMap()} instead.
     */
    @Deprecated
    java.util.Map<String, String>
    getValues();
    /**
     * <code>map&lt;string, string&gt; values = 3;</code>
     */
    java.util.Map<String, String>
    getValuesMap();
    /**
     * <code>map&lt;string, string&gt; values = 3;</code>
     */

    String getValuesOrDefault(
        String key,
        
        String defaultValue);
    /**
     * <code>map&lt;string, string&gt; values = 3;</code>
     */

    String getValuesOrThrow(
        String key);
  }
}
