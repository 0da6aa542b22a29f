package com.valvavia.iyoucloud.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Connect {
  private Connect() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public enum ConnectStatus
      implements Internal.EnumLite {
    /**
     * <code>UNKNOWN = 0;</code>
     */
    UNKNOWN(0),
    /**
     * <code>PENDING = 1;</code>
     */
    PENDING(1),
    /**
     * <code>WAITING_CONNECT = 2;</code>
     */
    WAITING_CONNECT(2),
    /**
     * <code>ONLINE = 3;</code>
     */
    ONLINE(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>UNKNOWN = 0;</code>
     */
    public static final int UNKNOWN_VALUE = 0;
    /**
     * <code>PENDING = 1;</code>
     */
    public static final int PENDING_VALUE = 1;
    /**
     * <code>WAITING_CONNECT = 2;</code>
     */
    public static final int WAITING_CONNECT_VALUE = 2;
    /**
     * <code>ONLINE = 3;</code>
     */
    public static final int ONLINE_VALUE = 3;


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
    public static ConnectStatus valueOf(int value) {
      return forNumber(value);
    }

    public static ConnectStatus forNumber(int value) {
      switch (value) {
        case 0: return UNKNOWN;
        case 1: return PENDING;
        case 2: return WAITING_CONNECT;
        case 3: return ONLINE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<ConnectStatus>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        ConnectStatus> internalValueMap =
          new Internal.EnumLiteMap<ConnectStatus>() {
            @Override
            public ConnectStatus findValueByNumber(int number) {
              return ConnectStatus.forNumber(number);
            }
          };

    public static Internal.EnumVerifier 
        internalGetVerifier() {
      return ConnectStatusVerifier.INSTANCE;
    }

    public static final class ConnectStatusVerifier implements 
        Internal.EnumVerifier { 
           public static final Internal.EnumVerifier           INSTANCE = new ConnectStatusVerifier();
           private ConnectStatusVerifier() {}
           @Override
           public boolean isInRange(int number) {
             return ConnectStatus.forNumber(number) != null;
           }
         };

    private final int value;

    private ConnectStatus(int value) {
      this.value = value;
    }

  }

  public enum ConnectAction
      implements Internal.EnumLite {
    /**
     * <code>NEW = 0;</code>
     */
    NEW(0),
    /**
     * <code>CONTINUE = 1;</code>
     */
    CONTINUE(1),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>NEW = 0;</code>
     */
    public static final int NEW_VALUE = 0;
    /**
     * <code>CONTINUE = 1;</code>
     */
    public static final int CONTINUE_VALUE = 1;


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
    public static ConnectAction valueOf(int value) {
      return forNumber(value);
    }

    public static ConnectAction forNumber(int value) {
      switch (value) {
        case 0: return NEW;
        case 1: return CONTINUE;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<ConnectAction>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        ConnectAction> internalValueMap =
          new Internal.EnumLiteMap<ConnectAction>() {
            @Override
            public ConnectAction findValueByNumber(int number) {
              return ConnectAction.forNumber(number);
            }
          };

    public static Internal.EnumVerifier 
        internalGetVerifier() {
      return ConnectActionVerifier.INSTANCE;
    }

    public static final class ConnectActionVerifier implements 
        Internal.EnumVerifier { 
           public static final Internal.EnumVerifier           INSTANCE = new ConnectActionVerifier();
           private ConnectActionVerifier() {}
           @Override
           public boolean isInRange(int number) {
             return ConnectAction.forNumber(number) != null;
           }
         };

    private final int value;

    private ConnectAction(int value) {
      this.value = value;
    }

  }

  public enum ConnectOfflineType
      implements Internal.EnumLite {
    /**
     * <code>RESERVE = 0;</code>
     */
    RESERVE(0),
    /**
     * <code>USER_ACTION = 1;</code>
     */
    USER_ACTION(1),
    /**
     * <code>DEDUCTION_FAILED = 2;</code>
     */
    DEDUCTION_FAILED(2),
    /**
     * <code>TIME_OUT = 3;</code>
     */
    TIME_OUT(3),
    /**
     * <code>EXCEPTION = 4;</code>
     */
    EXCEPTION(4),
    /**
     * <code>SWITCH_GAME = 6;</code>
     */
    SWITCH_GAME(6),
    /**
     * <code>BALANCE_NOT_ENOUGH = 201;</code>
     */
    BALANCE_NOT_ENOUGH(201),
    /**
     * <code>FREE_TIME_USED_UP = 202;</code>
     */
    FREE_TIME_USED_UP(202),
    /**
     * <code>FREE_NUMBER_USED_UP = 203;</code>
     */
    FREE_NUMBER_USED_UP(203),
    /**
     * <code>PLAY_TIME_NOT_ENOUGH = 204;</code>
     */
    PLAY_TIME_NOT_ENOUGH(204),
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>RESERVE = 0;</code>
     */
    public static final int RESERVE_VALUE = 0;
    /**
     * <code>USER_ACTION = 1;</code>
     */
    public static final int USER_ACTION_VALUE = 1;
    /**
     * <code>DEDUCTION_FAILED = 2;</code>
     */
    public static final int DEDUCTION_FAILED_VALUE = 2;
    /**
     * <code>TIME_OUT = 3;</code>
     */
    public static final int TIME_OUT_VALUE = 3;
    /**
     * <code>EXCEPTION = 4;</code>
     */
    public static final int EXCEPTION_VALUE = 4;
    /**
     * <code>SWITCH_GAME = 6;</code>
     */
    public static final int SWITCH_GAME_VALUE = 6;
    /**
     * <code>BALANCE_NOT_ENOUGH = 201;</code>
     */
    public static final int BALANCE_NOT_ENOUGH_VALUE = 201;
    /**
     * <code>FREE_TIME_USED_UP = 202;</code>
     */
    public static final int FREE_TIME_USED_UP_VALUE = 202;
    /**
     * <code>FREE_NUMBER_USED_UP = 203;</code>
     */
    public static final int FREE_NUMBER_USED_UP_VALUE = 203;
    /**
     * <code>PLAY_TIME_NOT_ENOUGH = 204;</code>
     */
    public static final int PLAY_TIME_NOT_ENOUGH_VALUE = 204;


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
    public static ConnectOfflineType valueOf(int value) {
      return forNumber(value);
    }

    public static ConnectOfflineType forNumber(int value) {
      switch (value) {
        case 0: return RESERVE;
        case 1: return USER_ACTION;
        case 2: return DEDUCTION_FAILED;
        case 3: return TIME_OUT;
        case 4: return EXCEPTION;
        case 6: return SWITCH_GAME;
        case 201: return BALANCE_NOT_ENOUGH;
        case 202: return FREE_TIME_USED_UP;
        case 203: return FREE_NUMBER_USED_UP;
        case 204: return PLAY_TIME_NOT_ENOUGH;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<ConnectOfflineType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        ConnectOfflineType> internalValueMap =
          new Internal.EnumLiteMap<ConnectOfflineType>() {
            @Override
            public ConnectOfflineType findValueByNumber(int number) {
              return ConnectOfflineType.forNumber(number);
            }
          };

    public static Internal.EnumVerifier 
        internalGetVerifier() {
      return ConnectOfflineTypeVerifier.INSTANCE;
    }

    public static final class ConnectOfflineTypeVerifier implements 
        Internal.EnumVerifier { 
           public static final Internal.EnumVerifier           INSTANCE = new ConnectOfflineTypeVerifier();
           private ConnectOfflineTypeVerifier() {}
           @Override
           public boolean isInRange(int number) {
             return ConnectOfflineType.forNumber(number) != null;
           }
         };

    private final int value;

    private ConnectOfflineType(int value) {
      this.value = value;
    }

  }

  public  static final class ConnectAuthAccessTokenRequest extends
      GeneratedMessageLite<
          ConnectAuthAccessTokenRequest, ConnectAuthAccessTokenRequest.Builder> implements
      ConnectAuthAccessTokenRequestOrBuilder {
    private ConnectAuthAccessTokenRequest() {
    }
    public static ConnectAuthAccessTokenRequest parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectAuthAccessTokenRequest parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectAuthAccessTokenRequest parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectAuthAccessTokenRequest parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectAuthAccessTokenRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectAuthAccessTokenRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectAuthAccessTokenRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectAuthAccessTokenRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectAuthAccessTokenRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectAuthAccessTokenRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectAuthAccessTokenRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectAuthAccessTokenRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ConnectAuthAccessTokenRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ConnectAuthAccessTokenRequest, Builder>
        implements
        ConnectAuthAccessTokenRequestOrBuilder {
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
          return new ConnectAuthAccessTokenRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = null;
            String info =
                "\0\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ConnectAuthAccessTokenRequest> parser = PARSER;
          if (parser == null) {
            synchronized (ConnectAuthAccessTokenRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ConnectAuthAccessTokenRequest>(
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


    private static final ConnectAuthAccessTokenRequest DEFAULT_INSTANCE;
    static {
      ConnectAuthAccessTokenRequest defaultInstance = new ConnectAuthAccessTokenRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ConnectAuthAccessTokenRequest.class, defaultInstance);
    }

    public static ConnectAuthAccessTokenRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectAuthAccessTokenRequest> PARSER;

    public static Parser<ConnectAuthAccessTokenRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface ConnectAuthAccessTokenRequestOrBuilder extends
      MessageLiteOrBuilder {
  }

  public  static final class ConnectAuthAccessTokenResponse extends
      GeneratedMessageLite<
          ConnectAuthAccessTokenResponse, ConnectAuthAccessTokenResponse.Builder> implements
      ConnectAuthAccessTokenResponseOrBuilder {
    private ConnectAuthAccessTokenResponse() {
      accessToken_ = "";
    }
    public static final int ACCESS_TOKEN_FIELD_NUMBER = 1;
    private java.lang.String accessToken_;
    /**
     * <code>string access_token = 1;</code>
     */
    @Override
    public java.lang.String getAccessToken() {
      return accessToken_;
    }
    /**
     * <code>string access_token = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getAccessTokenBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(accessToken_);
    }
    /**
     * <code>string access_token = 1;</code>
     * @param value The accessToken to set.
     */
    private void setAccessToken(
        java.lang.String value) {
      value.getClass();
  
      accessToken_ = value;
    }
    /**
     * <code>string access_token = 1;</code>
     */
    private void clearAccessToken() {
      
      accessToken_ = getDefaultInstance().getAccessToken();
    }
    /**
     * <code>string access_token = 1;</code>
     * @param value The bytes for accessToken to set.
     */
    private void setAccessTokenBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      accessToken_ = value.toStringUtf8();
    }

    public static final int EXPIRES_IN_FIELD_NUMBER = 2;
    private long expiresIn_;
    /**
     * <code>uint64 expires_in = 2;</code>
     */
    @Override
    public long getExpiresIn() {
      return expiresIn_;
    }
    /**
     * <code>uint64 expires_in = 2;</code>
     * @param value The expiresIn to set.
     */
    private void setExpiresIn(long value) {
      
      expiresIn_ = value;
    }
    /**
     * <code>uint64 expires_in = 2;</code>
     */
    private void clearExpiresIn() {
      
      expiresIn_ = 0L;
    }

    public static ConnectAuthAccessTokenResponse parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectAuthAccessTokenResponse parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectAuthAccessTokenResponse parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectAuthAccessTokenResponse parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectAuthAccessTokenResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectAuthAccessTokenResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectAuthAccessTokenResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectAuthAccessTokenResponse parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectAuthAccessTokenResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectAuthAccessTokenResponse parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectAuthAccessTokenResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectAuthAccessTokenResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ConnectAuthAccessTokenResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ConnectAuthAccessTokenResponse, Builder>
        implements
        ConnectAuthAccessTokenResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string access_token = 1;</code>
       */
      @Override
      public java.lang.String getAccessToken() {
        return instance.getAccessToken();
      }
      /**
       * <code>string access_token = 1;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getAccessTokenBytes() {
        return instance.getAccessTokenBytes();
      }
      /**
       * <code>string access_token = 1;</code>
       * @param value The accessToken to set.
       */
      public Builder setAccessToken(
          java.lang.String value) {
        copyOnWrite();
        instance.setAccessToken(value);
        return this;
      }
      /**
       * <code>string access_token = 1;</code>
       */
      public Builder clearAccessToken() {
        copyOnWrite();
        instance.clearAccessToken();
        return this;
      }
      /**
       * <code>string access_token = 1;</code>
       * @param value The bytes for accessToken to set.
       */
      public Builder setAccessTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAccessTokenBytes(value);
        return this;
      }

      /**
       * <code>uint64 expires_in = 2;</code>
       */
      @Override
      public long getExpiresIn() {
        return instance.getExpiresIn();
      }
      /**
       * <code>uint64 expires_in = 2;</code>
       * @param value The expiresIn to set.
       */
      public Builder setExpiresIn(long value) {
        copyOnWrite();
        instance.setExpiresIn(value);
        return this;
      }
      /**
       * <code>uint64 expires_in = 2;</code>
       */
      public Builder clearExpiresIn() {
        copyOnWrite();
        instance.clearExpiresIn();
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
          return new ConnectAuthAccessTokenResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Backing field names, in the order the info string lists the fields.
            Object[] objects = new Object[] {
              "accessToken_",
              "expiresIn_",
            };
            String info =
                "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ConnectAuthAccessTokenResponse> parser = PARSER;
          if (parser == null) {
            synchronized (ConnectAuthAccessTokenResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ConnectAuthAccessTokenResponse>(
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


    private static final ConnectAuthAccessTokenResponse DEFAULT_INSTANCE;
    static {
      ConnectAuthAccessTokenResponse defaultInstance = new ConnectAuthAccessTokenResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ConnectAuthAccessTokenResponse.class, defaultInstance);
    }

    public static ConnectAuthAccessTokenResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectAuthAccessTokenResponse> PARSER;

    public static Parser<ConnectAuthAccessTokenResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface ConnectAuthAccessTokenResponseOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string access_token = 1;</code>
     */
    java.lang.String getAccessToken();
    /**
     * <code>string access_token = 1;</code>
     */
    com.google.protobuf.ByteString
        getAccessTokenBytes();

    /**
     * <code>uint64 expires_in = 2;</code>
     */
    long getExpiresIn();
  }

  public  static final class ConnectParamsRequest extends
      GeneratedMessageLite<
          ConnectParamsRequest, ConnectParamsRequest.Builder> implements
      ConnectParamsRequestOrBuilder {
    private ConnectParamsRequest() {
      sourceCode_ = "";
      clientType_ = "";
    }
    public static final int GAME_ID_FIELD_NUMBER = 1;
    private long gameId_;
    /**
     * <code>uint64 game_id = 1;</code>
     */
    @Override
    public long getGameId() {
      return gameId_;
    }
    /**
     * <code>uint64 game_id = 1;</code>
     * @param value The gameId to set.
     */
    private void setGameId(long value) {
      
      gameId_ = value;
    }
    /**
     * <code>uint64 game_id = 1;</code>
     */
    private void clearGameId() {
      
      gameId_ = 0L;
    }

    public static final int USE_COUPON_FIELD_NUMBER = 2;
    private boolean useCoupon_;
    /**
     * <code>bool use_coupon = 2;</code>
     */
    @Override
    public boolean getUseCoupon() {
      return useCoupon_;
    }
    /**
     * <code>bool use_coupon = 2;</code>
     * @param value The useCoupon to set.
     */
    private void setUseCoupon(boolean value) {
      
      useCoupon_ = value;
    }
    /**
     * <code>bool use_coupon = 2;</code>
     */
    private void clearUseCoupon() {
      
      useCoupon_ = false;
    }

    public static final int COUPON_ID_FIELD_NUMBER = 3;
    private long couponId_;
    /**
     * <code>uint64 coupon_id = 3;</code>
     */
    @Override
    public long getCouponId() {
      return couponId_;
    }
    /**
     * <code>uint64 coupon_id = 3;</code>
     * @param value The couponId to set.
     */
    private void setCouponId(long value) {
      
      couponId_ = value;
    }
    /**
     * <code>uint64 coupon_id = 3;</code>
     */
    private void clearCouponId() {
      
      couponId_ = 0L;
    }

    public static final int SOURCE_CODE_FIELD_NUMBER = 4;
    private java.lang.String sourceCode_;
    /**
     * <pre>
     * source code
     * </pre>
     *
     * <code>string source_code = 4;</code>
     */
    @Override
    public java.lang.String getSourceCode() {
      return sourceCode_;
    }
    /**
     * <pre>
     * source code
     * </pre>
     *
     * <code>string source_code = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getSourceCodeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sourceCode_);
    }
    /**
     * <pre>
     * source code
     * </pre>
     *
     * <code>string source_code = 4;</code>
     * @param value The sourceCode to set.
     */
    private void setSourceCode(
        java.lang.String value) {
      value.getClass();
  
      sourceCode_ = value;
    }
    /**
     * <pre>
     * source code
     * </pre>
     *
     * <code>string source_code = 4;</code>
     */
    private void clearSourceCode() {
      
      sourceCode_ = getDefaultInstance().getSourceCode();
    }
    /**
     * <pre>
     * source code
     * </pre>
     *
     * <code>string source_code = 4;</code>
     * @param value The bytes for sourceCode to set.
     */
    private void setSourceCodeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      sourceCode_ = value.toStringUtf8();
    }

    public static final int REPLACE_FIELD_NUMBER = 5;
    private boolean replace_;
    /**
     * <bool replace=5;
     * >
     */
    @Override
    public boolean getReplace() {
      return replace_;
    }
    /**
     * <bool replace=5;
     * >
     * @param value The replace to set.
     */
    private void setReplace(boolean value) {
      
      replace_ = value;
    }
    /**
     * <bool replace=5;
     * >
     */
    private void clearReplace() {
      
      replace_ = false;
    }

    public static final int FAST_ENTER_FIELD_NUMBER = 6;
    private boolean fastEnter_;
    /**
     * <code>bool fast_enter = 6;</code>
     */
    @Override
    public boolean getFastEnter() {
      return fastEnter_;
    }
    /**
     * <code>bool fast_enter = 6;</code>
     * @param value The fastEnter to set.
     */
    private void setFastEnter(boolean value) {
      
      fastEnter_ = value;
    }
    /**
     * <code>bool fast_enter = 6;</code>
     */
    private void clearFastEnter() {
      
      fastEnter_ = false;
    }

    public static final int CLIENT_TYPE_FIELD_NUMBER = 7;
    private java.lang.String clientType_;
    /**
     * <code>string client_type = 7;</code>
     */
    @Override
    public java.lang.String getClientType() {
      return clientType_;
    }
    /**
     * <code>string client_type = 7;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getClientTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(clientType_);
    }
    /**
     * <code>string client_type = 7;</code>
     * @param value The clientType to set.
     */
    private void setClientType(
        java.lang.String value) {
      value.getClass();
  
      clientType_ = value;
    }
    /**
     * <code>string client_type = 7;</code>
     */
    private void clearClientType() {
      
      clientType_ = getDefaultInstance().getClientType();
    }
    /**
     * <code>string client_type = 7;</code>
     * @param value The bytes for clientType to set.
     */
    private void setClientTypeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      clientType_ = value.toStringUtf8();
    }

    public static ConnectParamsRequest parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectParamsRequest parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectParamsRequest parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectParamsRequest parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectParamsRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectParamsRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectParamsRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectParamsRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectParamsRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectParamsRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectParamsRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectParamsRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ConnectParamsRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ConnectParamsRequest, Builder>
        implements
        ConnectParamsRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>uint64 game_id = 1;</code>
       */
      @Override
      public long getGameId() {
        return instance.getGameId();
      }
      /**
       * <code>uint64 game_id = 1;</code>
       * @param value The gameId to set.
       */
      public Builder setGameId(long value) {
        copyOnWrite();
        instance.setGameId(value);
        return this;
      }
      /**
       * <code>uint64 game_id = 1;</code>
       */
      public Builder clearGameId() {
        copyOnWrite();
        instance.clearGameId();
        return this;
      }

      /**
       * <code>bool use_coupon = 2;</code>
       */
      @Override
      public boolean getUseCoupon() {
        return instance.getUseCoupon();
      }
      /**
       * <code>bool use_coupon = 2;</code>
       * @param value The useCoupon to set.
       */
      public Builder setUseCoupon(boolean value) {
        copyOnWrite();
        instance.setUseCoupon(value);
        return this;
      }
      /**
       * <code>bool use_coupon = 2;</code>
       */
      public Builder clearUseCoupon() {
        copyOnWrite();
        instance.clearUseCoupon();
        return this;
      }

      /**
       * <code>uint64 coupon_id = 3;</code>
       */
      @Override
      public long getCouponId() {
        return instance.getCouponId();
      }
      /**
       * <code>uint64 coupon_id = 3;</code>
       * @param value The couponId to set.
       */
      public Builder setCouponId(long value) {
        copyOnWrite();
        instance.setCouponId(value);
        return this;
      }
      /**
       * <code>uint64 coupon_id = 3;</code>
       */
      public Builder clearCouponId() {
        copyOnWrite();
        instance.clearCouponId();
        return this;
      }

      /**
       * <pre>
       * source code
       * </pre>
       *
       * <code>string source_code = 4;</code>
       */
      @Override
      public java.lang.String getSourceCode() {
        return instance.getSourceCode();
      }
      /**
       * <pre>
       * source code
       * </pre>
       *
       * <code>string source_code = 4;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getSourceCodeBytes() {
        return instance.getSourceCodeBytes();
      }
      /**
       * <pre>
       * source code
       * </pre>
       *
       * <code>string source_code = 4;</code>
       * @param value The sourceCode to set.
       */
      public Builder setSourceCode(
          java.lang.String value) {
        copyOnWrite();
        instance.setSourceCode(value);
        return this;
      }
      /**
       * <pre>
       * source code
       * </pre>
       *
       * <code>string source_code = 4;</code>
       */
      public Builder clearSourceCode() {
        copyOnWrite();
        instance.clearSourceCode();
        return this;
      }
      /**
       * <pre>
       * source code
       * </pre>
       *
       * <code>string source_code = 4;</code>
       * @param value The bytes for sourceCode to set.
       */
      public Builder setSourceCodeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSourceCodeBytes(value);
        return this;
      }

      /**
       * <bool replace=5;
       * >
       */
      @Override
      public boolean getReplace() {
        return instance.getReplace();
      }
      /**
       * <bool replace=5;
       * >
       * @param value The replace to set.
       */
      public Builder setReplace(boolean value) {
        copyOnWrite();
        instance.setReplace(value);
        return this;
      }
      /**
       * <bool replace=5;
       * >
       */
      public Builder clearReplace() {
        copyOnWrite();
        instance.clearReplace();
        return this;
      }

      /**
       * <code>bool fast_enter = 6;</code>
       */
      @Override
      public boolean getFastEnter() {
        return instance.getFastEnter();
      }
      /**
       * <code>bool fast_enter = 6;</code>
       * @param value The fastEnter to set.
       */
      public Builder setFastEnter(boolean value) {
        copyOnWrite();
        instance.setFastEnter(value);
        return this;
      }
      /**
       * <code>bool fast_enter = 6;</code>
       */
      public Builder clearFastEnter() {
        copyOnWrite();
        instance.clearFastEnter();
        return this;
      }

      /**
       * <code>string client_type = 7;</code>
       */
      @Override
      public java.lang.String getClientType() {
        return instance.getClientType();
      }
      /**
       * <code>string client_type = 7;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getClientTypeBytes() {
        return instance.getClientTypeBytes();
      }
      /**
       * <code>string client_type = 7;</code>
       * @param value The clientType to set.
       */
      public Builder setClientType(
          java.lang.String value) {
        copyOnWrite();
        instance.setClientType(value);
        return this;
      }
      /**
       * <code>string client_type = 7;</code>
       */
      public Builder clearClientType() {
        copyOnWrite();
        instance.clearClientType();
        return this;
      }
      /**
       * <code>string client_type = 7;</code>
       * @param value The bytes for clientType to set.
       */
      public Builder setClientTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClientTypeBytes(value);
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
          return new ConnectParamsRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Backing field names, in the order the info string lists the fields.
            Object[] objects = new Object[] {
              "gameId_",
              "useCoupon_",
              "couponId_",
              "sourceCode_",
              "replace_",
              "fastEnter_",
              "clientType_",
            };
            String info =
                "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\u0003\u0002\u0007\u0003\u0003\u0004\u0208\u0005\u0007\u0006\u0007\u0007\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ConnectParamsRequest> parser = PARSER;
          if (parser == null) {
            synchronized (ConnectParamsRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ConnectParamsRequest>(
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


    private static final ConnectParamsRequest DEFAULT_INSTANCE;
    static {
      ConnectParamsRequest defaultInstance = new ConnectParamsRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ConnectParamsRequest.class, defaultInstance);
    }

    public static ConnectParamsRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectParamsRequest> PARSER;

    public static Parser<ConnectParamsRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface ConnectParamsRequestOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>uint64 game_id = 1;</code>
     */
    long getGameId();

    /**
     * <code>bool use_coupon = 2;</code>
     */
    boolean getUseCoupon();

    /**
     * <code>uint64 coupon_id = 3;</code>
     */
    long getCouponId();

    /**
     * <pre>
     * source code
     * </pre>
     *
     * <code>string source_code = 4;</code>
     */
    java.lang.String getSourceCode();
    /**
     * <pre>
     * source code
     * </pre>
     *
     * <code>string source_code = 4;</code>
     */
    com.google.protobuf.ByteString
        getSourceCodeBytes();

    /**
     * <bool replace=5;
     * >
     */
    boolean getReplace();

    /**
     * <code>bool fast_enter = 6;</code>
     */
    boolean getFastEnter();

    /**
     * <code>string client_type = 7;</code>
     */
    java.lang.String getClientType();
    /**
     * <code>string client_type = 7;</code>
     */
    com.google.protobuf.ByteString
        getClientTypeBytes();
  }

  public  static final class ConnectParamsResponse extends
      GeneratedMessageLite<
          ConnectParamsResponse, ConnectParamsResponse.Builder> implements
      ConnectParamsResponseOrBuilder {
    private ConnectParamsResponse() {
      message_ = "";
      clientId_ = "";
    }
    public enum Code
        implements Internal.EnumLite {
      /**
       * <code>OK = 0;</code>
       */
      OK(0),
      /**
       * <code>ERROR = 1;</code>
       */
      ERROR(1),
      /**
       * <code>EXIST_ANOTHER_CONNECT = 2;</code>
       */
      EXIST_ANOTHER_CONNECT(2),
      /**
       * <code>EXIST_ANOTHER_WAIT_CONNECT = 3;</code>
       */
      EXIST_ANOTHER_WAIT_CONNECT(3),
      /**
       * <code>FREE_TIME_USE_UP = 4;</code>
       */
      FREE_TIME_USE_UP(4),
      /**
       * <code>FREE_NUMBER_USE_UP = 5;</code>
       */
      FREE_NUMBER_USE_UP(5),
      /**
       * <code>USER_BALANCE_NOT_ENOUGH = 6;</code>
       */
      USER_BALANCE_NOT_ENOUGH(6),
      /**
       * <code>USER_PLAY_TIME_NOT_ENOUGH = 7;</code>
       */
      USER_PLAY_TIME_NOT_ENOUGH(7),
      /**
       * <code>USER_NOT_BIND_PHONE = 8;</code>
       */
      USER_NOT_BIND_PHONE(8),
      /**
       * <code>NOT_ALLOWED_CROSS_CLIENT = 9;</code>
       */
      NOT_ALLOWED_CROSS_CLIENT(9),
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>OK = 0;</code>
       */
      public static final int OK_VALUE = 0;
      /**
       * <code>ERROR = 1;</code>
       */
      public static final int ERROR_VALUE = 1;
      /**
       * <code>EXIST_ANOTHER_CONNECT = 2;</code>
       */
      public static final int EXIST_ANOTHER_CONNECT_VALUE = 2;
      /**
       * <code>EXIST_ANOTHER_WAIT_CONNECT = 3;</code>
       */
      public static final int EXIST_ANOTHER_WAIT_CONNECT_VALUE = 3;
      /**
       * <code>FREE_TIME_USE_UP = 4;</code>
       */
      public static final int FREE_TIME_USE_UP_VALUE = 4;
      /**
       * <code>FREE_NUMBER_USE_UP = 5;</code>
       */
      public static final int FREE_NUMBER_USE_UP_VALUE = 5;
      /**
       * <code>USER_BALANCE_NOT_ENOUGH = 6;</code>
       */
      public static final int USER_BALANCE_NOT_ENOUGH_VALUE = 6;
      /**
       * <code>USER_PLAY_TIME_NOT_ENOUGH = 7;</code>
       */
      public static final int USER_PLAY_TIME_NOT_ENOUGH_VALUE = 7;
      /**
       * <code>USER_NOT_BIND_PHONE = 8;</code>
       */
      public static final int USER_NOT_BIND_PHONE_VALUE = 8;
      /**
       * <code>NOT_ALLOWED_CROSS_CLIENT = 9;</code>
       */
      public static final int NOT_ALLOWED_CROSS_CLIENT_VALUE = 9;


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
      public static Code valueOf(int value) {
        return forNumber(value);
      }

      public static Code forNumber(int value) {
        switch (value) {
          case 0: return OK;
          case 1: return ERROR;
          case 2: return EXIST_ANOTHER_CONNECT;
          case 3: return EXIST_ANOTHER_WAIT_CONNECT;
          case 4: return FREE_TIME_USE_UP;
          case 5: return FREE_NUMBER_USE_UP;
          case 6: return USER_BALANCE_NOT_ENOUGH;
          case 7: return USER_PLAY_TIME_NOT_ENOUGH;
          case 8: return USER_NOT_BIND_PHONE;
          case 9: return NOT_ALLOWED_CROSS_CLIENT;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Code>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          Code> internalValueMap =
            new Internal.EnumLiteMap<Code>() {
              @Override
              public Code findValueByNumber(int number) {
                return Code.forNumber(number);
              }
            };

      public static Internal.EnumVerifier 
          internalGetVerifier() {
        return CodeVerifier.INSTANCE;
      }

      public static final class CodeVerifier implements 
          Internal.EnumVerifier { 
             public static final Internal.EnumVerifier           INSTANCE = new CodeVerifier();
             private CodeVerifier() {}
             @Override
             public boolean isInRange(int number) {
               return Code.forNumber(number) != null;
             }
           };

      private final int value;

      private Code(int value) {
        this.value = value;
      }

    }

    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>ConnectParamsResponse.Code code = 1;</code>
     */
    @Override
    public int getCodeValue() {
      return code_;
    }
    /**
     * <code>ConnectParamsResponse.Code code = 1;</code>
     */
    @Override
    public Code getCode() {
      Code result = Code.forNumber(code_);
      return result == null ? Code.UNRECOGNIZED : result;
    }
    /**
     * <code>ConnectParamsResponse.Code code = 1;</code>
     * @param value The enum numeric value on the wire for code to set.
     */
    private void setCodeValue(int value) {
        code_ = value;
    }
    /**
     * <code>ConnectParamsResponse.Code code = 1;</code>
     * @param value The code to set.
     */
    private void setCode(Code value) {
      code_ = value.getNumber();
        
    }
    /**
     * <code>ConnectParamsResponse.Code code = 1;</code>
     */
    private void clearCode() {
      
      code_ = 0;
    }

    public static final int MESSAGE_FIELD_NUMBER = 2;
    private java.lang.String message_;
    /**
     * <code>string message = 2;</code>
     */
    @Override
    public java.lang.String getMessage() {
      return message_;
    }
    /**
     * <code>string message = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getMessageBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(message_);
    }
    /**
     * <code>string message = 2;</code>
     * @param value The message to set.
     */
    private void setMessage(
        java.lang.String value) {
      value.getClass();
  
      message_ = value;
    }
    /**
     * <code>string message = 2;</code>
     */
    private void clearMessage() {
      
      message_ = getDefaultInstance().getMessage();
    }
    /**
     * <code>string message = 2;</code>
     * @param value The bytes for message to set.
     */
    private void setMessageBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      message_ = value.toStringUtf8();
    }

    public static final int CLIENT_ID_FIELD_NUMBER = 3;
    private java.lang.String clientId_;
    /**
     * <code>string client_id = 3;</code>
     */
    @Override
    public java.lang.String getClientId() {
      return clientId_;
    }
    /**
     * <code>string client_id = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getClientIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(clientId_);
    }
    /**
     * <code>string client_id = 3;</code>
     * @param value The clientId to set.
     */
    private void setClientId(
        java.lang.String value) {
      value.getClass();
  
      clientId_ = value;
    }
    /**
     * <code>string client_id = 3;</code>
     */
    private void clearClientId() {
      
      clientId_ = getDefaultInstance().getClientId();
    }
    /**
     * <code>string client_id = 3;</code>
     * @param value The bytes for clientId to set.
     */
    private void setClientIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      clientId_ = value.toStringUtf8();
    }

    public static final int LEVEL_FIELD_NUMBER = 4;
    private long level_;
    /**
     * <code>uint64 level = 4;</code>
     */
    @Override
    public long getLevel() {
      return level_;
    }
    /**
     * <code>uint64 level = 4;</code>
     * @param value The level to set.
     */
    private void setLevel(long value) {
      
      level_ = value;
    }
    /**
     * <code>uint64 level = 4;</code>
     */
    private void clearLevel() {
      
      level_ = 0L;
    }

    public static final int GAME_ID_FIELD_NUMBER = 5;
    private long gameId_;
    /**
     * <code>uint64 game_id = 5;</code>
     */
    @Override
    public long getGameId() {
      return gameId_;
    }
    /**
     * <code>uint64 game_id = 5;</code>
     * @param value The gameId to set.
     */
    private void setGameId(long value) {
      
      gameId_ = value;
    }
    /**
     * <code>uint64 game_id = 5;</code>
     */
    private void clearGameId() {
      
      gameId_ = 0L;
    }

    public static final int ACTION_FIELD_NUMBER = 6;
    private int action_;
    /**
     * <code>ConnectAction action = 6;</code>
     */
    @Override
    public int getActionValue() {
      return action_;
    }
    /**
     * <code>ConnectAction action = 6;</code>
     */
    @Override
    public ConnectAction getAction() {
      ConnectAction result = ConnectAction.forNumber(action_);
      return result == null ? ConnectAction.UNRECOGNIZED : result;
    }
    /**
     * <code>ConnectAction action = 6;</code>
     * @param value The enum numeric value on the wire for action to set.
     */
    private void setActionValue(int value) {
        action_ = value;
    }
    /**
     * <code>ConnectAction action = 6;</code>
     * @param value The action to set.
     */
    private void setAction(ConnectAction value) {
      action_ = value.getNumber();
        
    }
    /**
     * <code>ConnectAction action = 6;</code>
     */
    private void clearAction() {
      
      action_ = 0;
    }

    public static final int TYPE_FIELD_NUMBER = 7;
    private long type_;
    /**
     * <code>uint64 type = 7;</code>
     */
    @Override
    public long getType() {
      return type_;
    }
    /**
     * <code>uint64 type = 7;</code>
     * @param value The type to set.
     */
    private void setType(long value) {
      
      type_ = value;
    }
    /**
     * <code>uint64 type = 7;</code>
     */
    private void clearType() {
      
      type_ = 0L;
    }

    public static final int OP_TIMEOUT_FIELD_NUMBER = 8;
    private int opTimeout_;
    /**
     * <code>uint32 op_timeout = 8;</code>
     */
    @Override
    public int getOpTimeout() {
      return opTimeout_;
    }
    /**
     * <code>uint32 op_timeout = 8;</code>
     * @param value The opTimeout to set.
     */
    private void setOpTimeout(int value) {
      
      opTimeout_ = value;
    }
    /**
     * <code>uint32 op_timeout = 8;</code>
     */
    private void clearOpTimeout() {
      
      opTimeout_ = 0;
    }

    public static final int CLIENT_TYPE_FIELD_NUMBER = 9;
    private int clientType_;
    /**
     * <code>uint32 client_type = 9;</code>
     */
    @Override
    public int getClientType() {
      return clientType_;
    }
    /**
     * <code>uint32 client_type = 9;</code>
     * @param value The clientType to set.
     */
    private void setClientType(int value) {
      
      clientType_ = value;
    }
    /**
     * <code>uint32 client_type = 9;</code>
     */
    private void clearClientType() {
      
      clientType_ = 0;
    }

    public static ConnectParamsResponse parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectParamsResponse parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectParamsResponse parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectParamsResponse parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectParamsResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectParamsResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectParamsResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectParamsResponse parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectParamsResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectParamsResponse parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectParamsResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectParamsResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ConnectParamsResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ConnectParamsResponse, Builder>
        implements
        ConnectParamsResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>ConnectParamsResponse.Code code = 1;</code>
       */
      @Override
      public int getCodeValue() {
        return instance.getCodeValue();
      }
      /**
       * <code>ConnectParamsResponse.Code code = 1;</code>
       * @param value The code to set.
       */
      public Builder setCodeValue(int value) {
        copyOnWrite();
        instance.setCodeValue(value);
        return this;
      }
      /**
       * <code>ConnectParamsResponse.Code code = 1;</code>
       */
      @Override
      public Code getCode() {
        return instance.getCode();
      }
      /**
       * <code>ConnectParamsResponse.Code code = 1;</code>
       */
      public Builder setCode(Code value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>ConnectParamsResponse.Code code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>string message = 2;</code>
       */
      @Override
      public java.lang.String getMessage() {
        return instance.getMessage();
      }
      /**
       * <code>string message = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getMessageBytes() {
        return instance.getMessageBytes();
      }
      /**
       * <code>string message = 2;</code>
       * @param value The message to set.
       */
      public Builder setMessage(
          java.lang.String value) {
        copyOnWrite();
        instance.setMessage(value);
        return this;
      }
      /**
       * <code>string message = 2;</code>
       */
      public Builder clearMessage() {
        copyOnWrite();
        instance.clearMessage();
        return this;
      }
      /**
       * <code>string message = 2;</code>
       * @param value The bytes for message to set.
       */
      public Builder setMessageBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMessageBytes(value);
        return this;
      }

      /**
       * <code>string client_id = 3;</code>
       */
      @Override
      public java.lang.String getClientId() {
        return instance.getClientId();
      }
      /**
       * <code>string client_id = 3;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getClientIdBytes() {
        return instance.getClientIdBytes();
      }
      /**
       * <code>string client_id = 3;</code>
       * @param value The clientId to set.
       */
      public Builder setClientId(
          java.lang.String value) {
        copyOnWrite();
        instance.setClientId(value);
        return this;
      }
      /**
       * <code>string client_id = 3;</code>
       */
      public Builder clearClientId() {
        copyOnWrite();
        instance.clearClientId();
        return this;
      }
      /**
       * <code>string client_id = 3;</code>
       * @param value The bytes for clientId to set.
       */
      public Builder setClientIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClientIdBytes(value);
        return this;
      }

      /**
       * <code>uint64 level = 4;</code>
       */
      @Override
      public long getLevel() {
        return instance.getLevel();
      }
      /**
       * <code>uint64 level = 4;</code>
       * @param value The level to set.
       */
      public Builder setLevel(long value) {
        copyOnWrite();
        instance.setLevel(value);
        return this;
      }
      /**
       * <code>uint64 level = 4;</code>
       */
      public Builder clearLevel() {
        copyOnWrite();
        instance.clearLevel();
        return this;
      }

      /**
       * <code>uint64 game_id = 5;</code>
       */
      @Override
      public long getGameId() {
        return instance.getGameId();
      }
      /**
       * <code>uint64 game_id = 5;</code>
       * @param value The gameId to set.
       */
      public Builder setGameId(long value) {
        copyOnWrite();
        instance.setGameId(value);
        return this;
      }
      /**
       * <code>uint64 game_id = 5;</code>
       */
      public Builder clearGameId() {
        copyOnWrite();
        instance.clearGameId();
        return this;
      }

      /**
       * <code>ConnectAction action = 6;</code>
       */
      @Override
      public int getActionValue() {
        return instance.getActionValue();
      }
      /**
       * <code>ConnectAction action = 6;</code>
       * @param value The action to set.
       */
      public Builder setActionValue(int value) {
        copyOnWrite();
        instance.setActionValue(value);
        return this;
      }
      /**
       * <code>ConnectAction action = 6;</code>
       */
      @Override
      public ConnectAction getAction() {
        return instance.getAction();
      }
      /**
       * <code>ConnectAction action = 6;</code>
       */
      public Builder setAction(ConnectAction value) {
        copyOnWrite();
        instance.setAction(value);
        return this;
      }
      /**
       * <code>ConnectAction action = 6;</code>
       */
      public Builder clearAction() {
        copyOnWrite();
        instance.clearAction();
        return this;
      }

      /**
       * <code>uint64 type = 7;</code>
       */
      @Override
      public long getType() {
        return instance.getType();
      }
      /**
       * <code>uint64 type = 7;</code>
       * @param value The type to set.
       */
      public Builder setType(long value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>uint64 type = 7;</code>
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <code>uint32 op_timeout = 8;</code>
       */
      @Override
      public int getOpTimeout() {
        return instance.getOpTimeout();
      }
      /**
       * <code>uint32 op_timeout = 8;</code>
       * @param value The opTimeout to set.
       */
      public Builder setOpTimeout(int value) {
        copyOnWrite();
        instance.setOpTimeout(value);
        return this;
      }
      /**
       * <code>uint32 op_timeout = 8;</code>
       */
      public Builder clearOpTimeout() {
        copyOnWrite();
        instance.clearOpTimeout();
        return this;
      }

      /**
       * <code>uint32 client_type = 9;</code>
       */
      @Override
      public int getClientType() {
        return instance.getClientType();
      }
      /**
       * <code>uint32 client_type = 9;</code>
       * @param value The clientType to set.
       */
      public Builder setClientType(int value) {
        copyOnWrite();
        instance.setClientType(value);
        return this;
      }
      /**
       * <code>uint32 client_type = 9;</code>
       */
      public Builder clearClientType() {
        copyOnWrite();
        instance.clearClientType();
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
          return new ConnectParamsResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Backing field names, in the order the info string lists the fields.
            Object[] objects = new Object[] {
              "code_",
              "message_",
              "clientId_",
              "level_",
              "gameId_",
              "action_",
              "type_",
              "opTimeout_",
              "clientType_",
            };
            String info =
                "\0\t\0\0\u0001\t\t\0\0\0\u0001\f\u0002\u0208\u0003\u0208\u0004\u0003\u0005\u0003"
                + "\u0006\f\u0007\u0003\b\u000b\t\u000b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ConnectParamsResponse> parser = PARSER;
          if (parser == null) {
            synchronized (ConnectParamsResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ConnectParamsResponse>(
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


    private static final ConnectParamsResponse DEFAULT_INSTANCE;
    static {
      ConnectParamsResponse defaultInstance = new ConnectParamsResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ConnectParamsResponse.class, defaultInstance);
    }

    public static ConnectParamsResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectParamsResponse> PARSER;

    public static Parser<ConnectParamsResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface ConnectParamsResponseOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>ConnectParamsResponse.Code code = 1;</code>
     * @return The enum numeric value on the wire for code.
     */
    int getCodeValue();
    /**
     * <code>ConnectParamsResponse.Code code = 1;</code>
     * @return The code.
     */
    ConnectParamsResponse.Code getCode();

    /**
     * <code>string message = 2;</code>
     */
    java.lang.String getMessage();
    /**
     * <code>string message = 2;</code>
     */
    com.google.protobuf.ByteString
        getMessageBytes();

    /**
     * <code>string client_id = 3;</code>
     */
    java.lang.String getClientId();
    /**
     * <code>string client_id = 3;</code>
     */
    com.google.protobuf.ByteString
        getClientIdBytes();

    /**
     * <code>uint64 level = 4;</code>
     */
    long getLevel();

    /**
     * <code>uint64 game_id = 5;</code>
     */
    long getGameId();

    /**
     * <code>ConnectAction action = 6;</code>
     * @return The enum numeric value on the wire for action.
     */
    int getActionValue();
    /**
     * <code>ConnectAction action = 6;</code>
     * @return The action.
     */
    ConnectAction getAction();

    /**
     * <code>uint64 type = 7;</code>
     */
    long getType();

    /**
     * <code>uint32 op_timeout = 8;</code>
     */
    int getOpTimeout();

    /**
     * <code>uint32 client_type = 9;</code>
     */
    int getClientType();
  }

  public  static final class ConnectStatusRequest extends
      GeneratedMessageLite<
          ConnectStatusRequest, ConnectStatusRequest.Builder> implements
      ConnectStatusRequestOrBuilder {
    private ConnectStatusRequest() {
    }
    public static ConnectStatusRequest parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectStatusRequest parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectStatusRequest parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectStatusRequest parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectStatusRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectStatusRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectStatusRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectStatusRequest parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectStatusRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectStatusRequest parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectStatusRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectStatusRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ConnectStatusRequest prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ConnectStatusRequest, Builder>
        implements
        ConnectStatusRequestOrBuilder {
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
          return new ConnectStatusRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = null;
            String info =
                "\0\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ConnectStatusRequest> parser = PARSER;
          if (parser == null) {
            synchronized (ConnectStatusRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ConnectStatusRequest>(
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


    private static final ConnectStatusRequest DEFAULT_INSTANCE;
    static {
      ConnectStatusRequest defaultInstance = new ConnectStatusRequest();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ConnectStatusRequest.class, defaultInstance);
    }

    public static ConnectStatusRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectStatusRequest> PARSER;

    public static Parser<ConnectStatusRequest> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface ConnectStatusRequestOrBuilder extends
      MessageLiteOrBuilder {
  }

  public  static final class ConnectStatusResponse extends
      GeneratedMessageLite<
          ConnectStatusResponse, ConnectStatusResponse.Builder> implements
      ConnectStatusResponseOrBuilder {
    private ConnectStatusResponse() {
      gameLogo_ = "";
      gameName_ = "";
      protocol_ = "";
      clientType_ = "";
    }
    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_;
    /**
     * <code>ConnectStatus status = 1;</code>
     */
    @Override
    public int getStatusValue() {
      return status_;
    }
    /**
     * <code>ConnectStatus status = 1;</code>
     */
    @Override
    public ConnectStatus getStatus() {
      ConnectStatus result = ConnectStatus.forNumber(status_);
      return result == null ? ConnectStatus.UNRECOGNIZED : result;
    }
    /**
     * <code>ConnectStatus status = 1;</code>
     * @param value The enum numeric value on the wire for status to set.
     */
    private void setStatusValue(int value) {
        status_ = value;
    }
    /**
     * <code>ConnectStatus status = 1;</code>
     * @param value The status to set.
     */
    private void setStatus(ConnectStatus value) {
      status_ = value.getNumber();
        
    }
    /**
     * <code>ConnectStatus status = 1;</code>
     */
    private void clearStatus() {
      
      status_ = 0;
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private long type_;
    /**
     * <pre>
     * type
     * </pre>
     *
     * <code>uint64 type = 2;</code>
     */
    @Override
    public long getType() {
      return type_;
    }
    /**
     * <pre>
     * type
     * </pre>
     *
     * <code>uint64 type = 2;</code>
     * @param value The type to set.
     */
    private void setType(long value) {
      
      type_ = value;
    }
    /**
     * <pre>
     * type
     * </pre>
     *
     * <code>uint64 type = 2;</code>
     */
    private void clearType() {
      
      type_ = 0L;
    }

    public static final int ONLINE_SECONDS_FIELD_NUMBER = 3;
    private long onlineSeconds_;
    /**
     * <pre>
     * online_seconds
     * </pre>
     *
     * <code>uint64 online_seconds = 3;</code>
     */
    @Override
    public long getOnlineSeconds() {
      return onlineSeconds_;
    }
    /**
     * <pre>
     * online_seconds
     * </pre>
     *
     * <code>uint64 online_seconds = 3;</code>
     * @param value The onlineSeconds to set.
     */
    private void setOnlineSeconds(long value) {
      
      onlineSeconds_ = value;
    }
    /**
     * <pre>
     * online_seconds
     * </pre>
     *
     * <code>uint64 online_seconds = 3;</code>
     */
    private void clearOnlineSeconds() {
      
      onlineSeconds_ = 0L;
    }

    public static final int GAME_ID_FIELD_NUMBER = 4;
    private long gameId_;
    /**
     * <code>uint64 game_id = 4;</code>
     */
    @Override
    public long getGameId() {
      return gameId_;
    }
    /**
     * <code>uint64 game_id = 4;</code>
     * @param value The gameId to set.
     */
    private void setGameId(long value) {
      
      gameId_ = value;
    }
    /**
     * <code>uint64 game_id = 4;</code>
     */
    private void clearGameId() {
      
      gameId_ = 0L;
    }

    public static final int GAME_LOGO_FIELD_NUMBER = 5;
    private java.lang.String gameLogo_;
    /**
     * <code>string game_logo = 5;</code>
     */
    @Override
    public java.lang.String getGameLogo() {
      return gameLogo_;
    }
    /**
     * <code>string game_logo = 5;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getGameLogoBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(gameLogo_);
    }
    /**
     * <code>string game_logo = 5;</code>
     * @param value The gameLogo to set.
     */
    private void setGameLogo(
        java.lang.String value) {
      value.getClass();
  
      gameLogo_ = value;
    }
    /**
     * <code>string game_logo = 5;</code>
     */
    private void clearGameLogo() {
      
      gameLogo_ = getDefaultInstance().getGameLogo();
    }
    /**
     * <code>string game_logo = 5;</code>
     * @param value The bytes for gameLogo to set.
     */
    private void setGameLogoBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      gameLogo_ = value.toStringUtf8();
    }

    public static final int GAME_NAME_FIELD_NUMBER = 6;
    private java.lang.String gameName_;
    /**
     * <code>string game_name = 6;</code>
     */
    @Override
    public java.lang.String getGameName() {
      return gameName_;
    }
    /**
     * <code>string game_name = 6;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getGameNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(gameName_);
    }
    /**
     * <code>string game_name = 6;</code>
     * @param value The gameName to set.
     */
    private void setGameName(
        java.lang.String value) {
      value.getClass();
  
      gameName_ = value;
    }
    /**
     * <code>string game_name = 6;</code>
     */
    private void clearGameName() {
      
      gameName_ = getDefaultInstance().getGameName();
    }
    /**
     * <code>string game_name = 6;</code>
     * @param value The bytes for gameName to set.
     */
    private void setGameNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      gameName_ = value.toStringUtf8();
    }

    public static final int PROTOCOL_FIELD_NUMBER = 7;
    private java.lang.String protocol_;
    /**
     * <code>string protocol = 7;</code>
     */
    @Override
    public java.lang.String getProtocol() {
      return protocol_;
    }
    /**
     * <code>string protocol = 7;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getProtocolBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(protocol_);
    }
    /**
     * <code>string protocol = 7;</code>
     * @param value The protocol to set.
     */
    private void setProtocol(
        java.lang.String value) {
      value.getClass();
  
      protocol_ = value;
    }
    /**
     * <code>string protocol = 7;</code>
     */
    private void clearProtocol() {
      
      protocol_ = getDefaultInstance().getProtocol();
    }
    /**
     * <code>string protocol = 7;</code>
     * @param value The bytes for protocol to set.
     */
    private void setProtocolBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      protocol_ = value.toStringUtf8();
    }

    public static final int INDEX_FIELD_NUMBER = 8;
    private long index_;
    /**
     * <code>uint64 index = 8;</code>
     */
    @Override
    public long getIndex() {
      return index_;
    }
    /**
     * <code>uint64 index = 8;</code>
     * @param value The index to set.
     */
    private void setIndex(long value) {
      
      index_ = value;
    }
    /**
     * <code>uint64 index = 8;</code>
     */
    private void clearIndex() {
      
      index_ = 0L;
    }

    public static final int UNLOCK_IN_FIELD_NUMBER = 9;
    private long unlockIn_;
    /**
     * <code>int64 unlock_in = 9;</code>
     */
    @Override
    public long getUnlockIn() {
      return unlockIn_;
    }
    /**
     * <code>int64 unlock_in = 9;</code>
     * @param value The unlockIn to set.
     */
    private void setUnlockIn(long value) {
      
      unlockIn_ = value;
    }
    /**
     * <code>int64 unlock_in = 9;</code>
     */
    private void clearUnlockIn() {
      
      unlockIn_ = 0L;
    }

    public static final int NODE_ID_FIELD_NUMBER = 10;
    private long nodeId_;
    /**
     * <pre>
     * 节点ID
     * </pre>
     *
     * <code>uint64 node_id = 10;</code>
     */
    @Override
    public long getNodeId() {
      return nodeId_;
    }
    /**
     * <pre>
     * 节点ID
     * </pre>
     *
     * <code>uint64 node_id = 10;</code>
     * @param value The nodeId to set.
     */
    private void setNodeId(long value) {
      
      nodeId_ = value;
    }
    /**
     * <pre>
     * 节点ID
     * </pre>
     *
     * <code>uint64 node_id = 10;</code>
     */
    private void clearNodeId() {
      
      nodeId_ = 0L;
    }

    public static final int FAST_ENTER_FIELD_NUMBER = 11;
    private boolean fastEnter_;
    /**
     * <code>bool fast_enter = 11;</code>
     */
    @Override
    public boolean getFastEnter() {
      return fastEnter_;
    }
    /**
     * <code>bool fast_enter = 11;</code>
     * @param value The fastEnter to set.
     */
    private void setFastEnter(boolean value) {
      
      fastEnter_ = value;
    }
    /**
     * <code>bool fast_enter = 11;</code>
     */
    private void clearFastEnter() {
      
      fastEnter_ = false;
    }

    public static final int CLIENT_TYPE_FIELD_NUMBER = 12;
    private java.lang.String clientType_;
    /**
     * <code>string client_type = 12;</code>
     */
    @Override
    public java.lang.String getClientType() {
      return clientType_;
    }
    /**
     * <code>string client_type = 12;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getClientTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(clientType_);
    }
    /**
     * <code>string client_type = 12;</code>
     * @param value The clientType to set.
     */
    private void setClientType(
        java.lang.String value) {
      value.getClass();
  
      clientType_ = value;
    }
    /**
     * <code>string client_type = 12;</code>
     */
    private void clearClientType() {
      
      clientType_ = getDefaultInstance().getClientType();
    }
    /**
     * <code>string client_type = 12;</code>
     * @param value The bytes for clientType to set.
     */
    private void setClientTypeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      clientType_ = value.toStringUtf8();
    }

    public static ConnectStatusResponse parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectStatusResponse parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectStatusResponse parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectStatusResponse parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectStatusResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectStatusResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectStatusResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectStatusResponse parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectStatusResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectStatusResponse parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectStatusResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectStatusResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ConnectStatusResponse prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ConnectStatusResponse, Builder>
        implements
        ConnectStatusResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>ConnectStatus status = 1;</code>
       */
      @Override
      public int getStatusValue() {
        return instance.getStatusValue();
      }
      /**
       * <code>ConnectStatus status = 1;</code>
       */
      public Builder setStatusValue(int value) {
        copyOnWrite();
        instance.setStatusValue(value);
        return this;
      }
      /**
       * <code>ConnectStatus status = 1;</code>
       */
      @Override
      public ConnectStatus getStatus() {
        return instance.getStatus();
      }
      /**
       * <code>ConnectStatus status = 1;</code>
       */
      public Builder setStatus(ConnectStatus value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <code>ConnectStatus status = 1;</code>
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <pre>
       * type
       * </pre>
       *
       * <code>uint64 type = 2;</code>
       */
      @Override
      public long getType() {
        return instance.getType();
      }
      /**
       * <pre>
       * type
       * </pre>
       *
       * <code>uint64 type = 2;</code>
       * @param value The type to set.
       */
      public Builder setType(long value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <pre>
       * type
       * </pre>
       *
       * <code>uint64 type = 2;</code>
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }

      /**
       * <pre>
       * online_seconds
       * </pre>
       *
       * <code>uint64 online_seconds = 3;</code>
       */
      @Override
      public long getOnlineSeconds() {
        return instance.getOnlineSeconds();
      }
      /**
       * <pre>
       * online_seconds
       * </pre>
       *
       * <code>uint64 online_seconds = 3;</code>
       * @param value The onlineSeconds to set.
       */
      public Builder setOnlineSeconds(long value) {
        copyOnWrite();
        instance.setOnlineSeconds(value);
        return this;
      }
      /**
       * <pre>
       * online_seconds
       * </pre>
       *
       * <code>uint64 online_seconds = 3;</code>
       */
      public Builder clearOnlineSeconds() {
        copyOnWrite();
        instance.clearOnlineSeconds();
        return this;
      }

      /**
       * <code>uint64 game_id = 4;</code>
       */
      @Override
      public long getGameId() {
        return instance.getGameId();
      }
      /**
       * <code>uint64 game_id = 4;</code>
       * @param value The gameId to set.
       */
      public Builder setGameId(long value) {
        copyOnWrite();
        instance.setGameId(value);
        return this;
      }
      /**
       * <code>uint64 game_id = 4;</code>
       */
      public Builder clearGameId() {
        copyOnWrite();
        instance.clearGameId();
        return this;
      }

      /**
       * <code>string game_logo = 5;</code>
       */
      @Override
      public java.lang.String getGameLogo() {
        return instance.getGameLogo();
      }
      /**
       * <code>string game_logo = 5;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getGameLogoBytes() {
        return instance.getGameLogoBytes();
      }
      /**
       * <code>string game_logo = 5;</code>
       * @param value The gameLogo to set.
       */
      public Builder setGameLogo(
          java.lang.String value) {
        copyOnWrite();
        instance.setGameLogo(value);
        return this;
      }
      /**
       * <code>string game_logo = 5;</code>
       */
      public Builder clearGameLogo() {
        copyOnWrite();
        instance.clearGameLogo();
        return this;
      }
      /**
       * <code>string game_logo = 5;</code>
       * @param value The bytes for gameLogo to set.
       */
      public Builder setGameLogoBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGameLogoBytes(value);
        return this;
      }

      /**
       * <code>string game_name = 6;</code>
       */
      @Override
      public java.lang.String getGameName() {
        return instance.getGameName();
      }
      /**
       * <code>string game_name = 6;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getGameNameBytes() {
        return instance.getGameNameBytes();
      }
      /**
       * <code>string game_name = 6;</code>
       * @param value The gameName to set.
       */
      public Builder setGameName(
          java.lang.String value) {
        copyOnWrite();
        instance.setGameName(value);
        return this;
      }
      /**
       * <code>string game_name = 6;</code>
       */
      public Builder clearGameName() {
        copyOnWrite();
        instance.clearGameName();
        return this;
      }
      /**
       * <code>string game_name = 6;</code>
       * @param value The bytes for gameName to set.
       */
      public Builder setGameNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGameNameBytes(value);
        return this;
      }

      /**
       * <code>string protocol = 7;</code>
       */
      @Override
      public java.lang.String getProtocol() {
        return instance.getProtocol();
      }
      /**
       * <code>string protocol = 7;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getProtocolBytes() {
        return instance.getProtocolBytes();
      }
      /**
       * <code>string protocol = 7;</code>
       * @param value The protocol to set.
       */
      public Builder setProtocol(
          java.lang.String value) {
        copyOnWrite();
        instance.setProtocol(value);
        return this;
      }
      /**
       * <code>string protocol = 7;</code>
       */
      public Builder clearProtocol() {
        copyOnWrite();
        instance.clearProtocol();
        return this;
      }
      /**
       * <code>string protocol = 7;</code>
       * @param value The bytes for protocol to set.
       */
      public Builder setProtocolBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setProtocolBytes(value);
        return this;
      }

      /**
       * <code>uint64 index = 8;</code>
       */
      @Override
      public long getIndex() {
        return instance.getIndex();
      }
      /**
       * <code>uint64 index = 8;</code>
       * @param value The index to set.
       */
      public Builder setIndex(long value) {
        copyOnWrite();
        instance.setIndex(value);
        return this;
      }
      /**
       * <code>uint64 index = 8;</code>
       */
      public Builder clearIndex() {
        copyOnWrite();
        instance.clearIndex();
        return this;
      }

      /**
       * <code>int64 unlock_in = 9;</code>
       */
      @Override
      public long getUnlockIn() {
        return instance.getUnlockIn();
      }
      /**
       * <code>int64 unlock_in = 9;</code>
       * @param value The unlockIn to set.
       */
      public Builder setUnlockIn(long value) {
        copyOnWrite();
        instance.setUnlockIn(value);
        return this;
      }
      /**
       * <code>int64 unlock_in = 9;</code>
       */
      public Builder clearUnlockIn() {
        copyOnWrite();
        instance.clearUnlockIn();
        return this;
      }

      /**
       * <pre>
       * 节点ID
       * </pre>
       *
       * <code>uint64 node_id = 10;</code>
       */
      @Override
      public long getNodeId() {
        return instance.getNodeId();
      }
      /**
       * <pre>
       * 节点ID
       * </pre>
       *
       * <code>uint64 node_id = 10;</code>
       * @param value The nodeId to set.
       */
      public Builder setNodeId(long value) {
        copyOnWrite();
        instance.setNodeId(value);
        return this;
      }
      /**
       * <pre>
       * 节点ID
       * </pre>
       *
       * <code>uint64 node_id = 10;</code>
       */
      public Builder clearNodeId() {
        copyOnWrite();
        instance.clearNodeId();
        return this;
      }

      /**
       * <code>bool fast_enter = 11;</code>
       */
      @Override
      public boolean getFastEnter() {
        return instance.getFastEnter();
      }
      /**
       * <code>bool fast_enter = 11;</code>
       * @param value The fastEnter to set.
       */
      public Builder setFastEnter(boolean value) {
        copyOnWrite();
        instance.setFastEnter(value);
        return this;
      }
      /**
       * <code>bool fast_enter = 11;</code>
       */
      public Builder clearFastEnter() {
        copyOnWrite();
        instance.clearFastEnter();
        return this;
      }

      /**
       * <code>string client_type = 12;</code>
       */
      @Override
      public java.lang.String getClientType() {
        return instance.getClientType();
      }
      /**
       * <code>string client_type = 12;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getClientTypeBytes() {
        return instance.getClientTypeBytes();
      }
      /**
       * <code>string client_type = 12;</code>
       * @param value The clientType to set.
       */
      public Builder setClientType(
          java.lang.String value) {
        copyOnWrite();
        instance.setClientType(value);
        return this;
      }
      /**
       * <code>string client_type = 12;</code>
       */
      public Builder clearClientType() {
        copyOnWrite();
        instance.clearClientType();
        return this;
      }
      /**
       * <code>string client_type = 12;</code>
       * @param value The bytes for clientType to set.
       */
      public Builder setClientTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setClientTypeBytes(value);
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
          return new ConnectStatusResponse();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Backing field names, in the order the info string lists the fields.
            Object[] objects = new Object[] {
              "status_",
              "type_",
              "onlineSeconds_",
              "gameId_",
              "gameLogo_",
              "gameName_",
              "protocol_",
              "index_",
              "unlockIn_",
              "nodeId_",
              "fastEnter_",
              "clientType_",
            };
            String info =
                "\0\f\0\0\u0001\f\f\0\0\0\u0001\f\u0002\u0003\u0003\u0003\u0004\u0003\u0005\u0208"
                + "\u0006\u0208\u0007\u0208\b\u0003\t\u0002\n\u0003\u000b\u0007\f\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ConnectStatusResponse> parser = PARSER;
          if (parser == null) {
            synchronized (ConnectStatusResponse.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ConnectStatusResponse>(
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


    private static final ConnectStatusResponse DEFAULT_INSTANCE;
    static {
      ConnectStatusResponse defaultInstance = new ConnectStatusResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ConnectStatusResponse.class, defaultInstance);
    }

    public static ConnectStatusResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectStatusResponse> PARSER;

    public static Parser<ConnectStatusResponse> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface ConnectStatusResponseOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>ConnectStatus status = 1;</code>
     * @return The enum numeric value on the wire for status.
     */
    int getStatusValue();
    /**
     * <code>ConnectStatus status = 1;</code>
     * @return The status.
     */
    ConnectStatus getStatus();

    /**
     * <pre>
     * type
     * </pre>
     *
     * <code>uint64 type = 2;</code>
     */
    long getType();

    /**
     * <pre>
     * online_seconds
     * </pre>
     *
     * <code>uint64 online_seconds = 3;</code>
     */
    long getOnlineSeconds();

    /**
     * <code>uint64 game_id = 4;</code>
     */
    long getGameId();

    /**
     * <code>string game_logo = 5;</code>
     */
    java.lang.String getGameLogo();
    /**
     * <code>string game_logo = 5;</code>
     */
    com.google.protobuf.ByteString
        getGameLogoBytes();

    /**
     * <code>string game_name = 6;</code>
     */
    java.lang.String getGameName();
    /**
     * <code>string game_name = 6;</code>
     */
    com.google.protobuf.ByteString
        getGameNameBytes();

    /**
     * <code>string protocol = 7;</code>
     */
    java.lang.String getProtocol();
    /**
     * <code>string protocol = 7;</code>
     */
    com.google.protobuf.ByteString
        getProtocolBytes();

    /**
     * <code>uint64 index = 8;</code>
     */
    long getIndex();

    /**
     * <code>int64 unlock_in = 9;</code>
     */
    long getUnlockIn();

    /**
     * <pre>
     * 节点ID
     * </pre>
     *
     * <code>uint64 node_id = 10;</code>
     */
    long getNodeId();

    /**
     * <code>bool fast_enter = 11;</code>
     */
    boolean getFastEnter();

    /**
     * <code>string client_type = 12;</code>
     */
    java.lang.String getClientType();
    /**
     * <code>string client_type = 12;</code>
     */
    com.google.protobuf.ByteString
        getClientTypeBytes();
  }

  public  static final class ConnectOnlineNotification extends
      GeneratedMessageLite<
          ConnectOnlineNotification, ConnectOnlineNotification.Builder> implements
      ConnectOnlineNotificationOrBuilder {
    private ConnectOnlineNotification() {
    }
    public static ConnectOnlineNotification parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectOnlineNotification parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectOnlineNotification parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectOnlineNotification parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectOnlineNotification parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectOnlineNotification parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectOnlineNotification parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectOnlineNotification parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectOnlineNotification parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectOnlineNotification parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectOnlineNotification parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectOnlineNotification parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ConnectOnlineNotification prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ConnectOnlineNotification, Builder>
        implements
        ConnectOnlineNotificationOrBuilder {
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
          return new ConnectOnlineNotification();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = null;
            String info =
                "\0\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ConnectOnlineNotification> parser = PARSER;
          if (parser == null) {
            synchronized (ConnectOnlineNotification.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ConnectOnlineNotification>(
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


    private static final ConnectOnlineNotification DEFAULT_INSTANCE;
    static {
      ConnectOnlineNotification defaultInstance = new ConnectOnlineNotification();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ConnectOnlineNotification.class, defaultInstance);
    }

    public static ConnectOnlineNotification getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectOnlineNotification> PARSER;

    public static Parser<ConnectOnlineNotification> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface ConnectOnlineNotificationOrBuilder extends
      MessageLiteOrBuilder {
  }

  public  static final class ConnectOfflineNotification extends
      GeneratedMessageLite<
          ConnectOfflineNotification, ConnectOfflineNotification.Builder> implements
      ConnectOfflineNotificationOrBuilder {
    private ConnectOfflineNotification() {
    }
    public static final int OFFLINE_TYPE_FIELD_NUMBER = 1;
    private int offlineType_;
    /**
     * <code>ConnectOfflineType offline_type = 1;</code>
     */
    @Override
    public int getOfflineTypeValue() {
      return offlineType_;
    }
    /**
     * <code>ConnectOfflineType offline_type = 1;</code>
     */
    @Override
    public ConnectOfflineType getOfflineType() {
      ConnectOfflineType result = ConnectOfflineType.forNumber(offlineType_);
      return result == null ? ConnectOfflineType.UNRECOGNIZED : result;
    }
    /**
     * <code>ConnectOfflineType offline_type = 1;</code>
     * @param value The enum numeric value on the wire for offlineType to set.
     */
    private void setOfflineTypeValue(int value) {
        offlineType_ = value;
    }
    /**
     * <code>ConnectOfflineType offline_type = 1;</code>
     * @param value The offlineType to set.
     */
    private void setOfflineType(ConnectOfflineType value) {
      offlineType_ = value.getNumber();
        
    }
    /**
     * <code>ConnectOfflineType offline_type = 1;</code>
     */
    private void clearOfflineType() {
      
      offlineType_ = 0;
    }

    public static ConnectOfflineNotification parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectOfflineNotification parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectOfflineNotification parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectOfflineNotification parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectOfflineNotification parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectOfflineNotification parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectOfflineNotification parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectOfflineNotification parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectOfflineNotification parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectOfflineNotification parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectOfflineNotification parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectOfflineNotification parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ConnectOfflineNotification prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ConnectOfflineNotification, Builder>
        implements
        ConnectOfflineNotificationOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>ConnectOfflineType offline_type = 1;</code>
       */
      @Override
      public int getOfflineTypeValue() {
        return instance.getOfflineTypeValue();
      }
      /**
       * <code>ConnectOfflineType offline_type = 1;</code>
       * @param value The offlineType to set.
       */
      public Builder setOfflineTypeValue(int value) {
        copyOnWrite();
        instance.setOfflineTypeValue(value);
        return this;
      }
      /**
       * <code>ConnectOfflineType offline_type = 1;</code>
       */
      @Override
      public ConnectOfflineType getOfflineType() {
        return instance.getOfflineType();
      }
      /**
       * <code>ConnectOfflineType offline_type = 1;</code>
       */
      public Builder setOfflineType(ConnectOfflineType value) {
        copyOnWrite();
        instance.setOfflineType(value);
        return this;
      }
      /**
       * <code>ConnectOfflineType offline_type = 1;</code>
       */
      public Builder clearOfflineType() {
        copyOnWrite();
        instance.clearOfflineType();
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
          return new ConnectOfflineNotification();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            // Backing field names, in the order the info string lists the fields.
            Object[] objects = new Object[] {
              "offlineType_",
            };
            String info =
                "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\f";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ConnectOfflineNotification> parser = PARSER;
          if (parser == null) {
            synchronized (ConnectOfflineNotification.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ConnectOfflineNotification>(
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


    private static final ConnectOfflineNotification DEFAULT_INSTANCE;
    static {
      ConnectOfflineNotification defaultInstance = new ConnectOfflineNotification();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ConnectOfflineNotification.class, defaultInstance);
    }

    public static ConnectOfflineNotification getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectOfflineNotification> PARSER;

    public static Parser<ConnectOfflineNotification> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface ConnectOfflineNotificationOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>ConnectOfflineType offline_type = 1;</code>
     * @return The enum numeric value on the wire for offlineType.
     */
    int getOfflineTypeValue();
    /**
     * <code>ConnectOfflineType offline_type = 1;</code>
     * @return The offlineType.
     */
    ConnectOfflineType getOfflineType();
  }

  public  static final class ConnectPendingNotification extends
      GeneratedMessageLite<
          ConnectPendingNotification, ConnectPendingNotification.Builder> implements
      ConnectPendingNotificationOrBuilder {
    private ConnectPendingNotification() {
    }
    public static ConnectPendingNotification parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectPendingNotification parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectPendingNotification parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectPendingNotification parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectPendingNotification parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ConnectPendingNotification parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ConnectPendingNotification parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectPendingNotification parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectPendingNotification parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectPendingNotification parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ConnectPendingNotification parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ConnectPendingNotification parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ConnectPendingNotification prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          ConnectPendingNotification, Builder>
        implements
        ConnectPendingNotificationOrBuilder {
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
          return new ConnectPendingNotification();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = null;
            String info =
                "\0\0";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<ConnectPendingNotification> parser = PARSER;
          if (parser == null) {
            synchronized (ConnectPendingNotification.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<ConnectPendingNotification>(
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


    private static final ConnectPendingNotification DEFAULT_INSTANCE;
    static {
      ConnectPendingNotification defaultInstance = new ConnectPendingNotification();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        ConnectPendingNotification.class, defaultInstance);
    }

    public static ConnectPendingNotification getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ConnectPendingNotification> PARSER;

    public static Parser<ConnectPendingNotification> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  public interface ConnectPendingNotificationOrBuilder extends
      MessageLiteOrBuilder {
  }

}
