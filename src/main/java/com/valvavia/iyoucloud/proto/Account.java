package com.valvavia.iyoucloud.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Account {
  private Account() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * <pre>
   *余额通知
   * </pre>
   */
  public static final class BalanceNotification extends
      com.google.protobuf.GeneratedMessageLite<
          BalanceNotification, BalanceNotification.Builder> implements
      BalanceNotificationOrBuilder {
    private BalanceNotification() {
      balance_ = "";
      yoodo_ = "";
    }
    public static final int BALANCE_FIELD_NUMBER = 1;
    private String balance_;
    /**
     * <pre>
     ** [string 余额]
     * </pre>
     *
     * <code>string balance = 1;</code>
     * @return The balance.
     */
    @Override
    public String getBalance() {
      return balance_;
    }
    /**
     * <pre>
     ** [string 余额]
     * </pre>
     *
     * <code>string balance = 1;</code>
     * @return The bytes for balance.
     */
    @Override
    public com.google.protobuf.ByteString
        getBalanceBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(balance_);
    }
    /**
     * <pre>
     ** [string 余额]
     * </pre>
     *
     * <code>string balance = 1;</code>
     * @param value The balance to set.
     */
    private void setBalance(
        String value) {
      value.getClass();
  
      balance_ = value;
    }
    /**
     * <pre>
     ** [string 余额]
     * </pre>
     *
     * <code>string balance = 1;</code>
     */
    private void clearBalance() {
  
      balance_ = getDefaultInstance().getBalance();
    }
    /**
     * <pre>
     ** [string 余额]
     * </pre>
     *
     * <code>string balance = 1;</code>
     * @param value The bytes for balance to set.
     */
    private void setBalanceBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      balance_ = value.toStringUtf8();
      
    }

    public static final int POINT_FIELD_NUMBER = 2;
    private long point_;
    /**
     * <pre>
     ** [int64 点券] 点券数量
     * </pre>
     *
     * <code>int64 point = 2;</code>
     * @return The point.
     */
    @Override
    public long getPoint() {
      return point_;
    }
    /**
     * <pre>
     ** [int64 点券] 点券数量
     * </pre>
     *
     * <code>int64 point = 2;</code>
     * @param value The point to set.
     */
    private void setPoint(long value) {
      
      point_ = value;
    }
    /**
     * <pre>
     ** [int64 点券] 点券数量
     * </pre>
     *
     * <code>int64 point = 2;</code>
     */
    private void clearPoint() {

      point_ = 0L;
    }

    public static final int LEVEL_FIELD_NUMBER = 3;
    private long level_;
    /**
     * <pre>
     ** [int64 等级] 用户等级
     * </pre>
     *
     * <code>int64 level = 3;</code>
     * @return The level.
     */
    @Override
    public long getLevel() {
      return level_;
    }
    /**
     * <pre>
     ** [int64 等级] 用户等级
     * </pre>
     *
     * <code>int64 level = 3;</code>
     * @param value The level to set.
     */
    private void setLevel(long value) {
      
      level_ = value;
    }
    /**
     * <pre>
     ** [int64 等级] 用户等级
     * </pre>
     *
     * <code>int64 level = 3;</code>
     */
    private void clearLevel() {

      level_ = 0L;
    }

    public static final int PLAYTIMEPAID_FIELD_NUMBER = 4;
    private long playTimePaid_;
    /**
     * <pre>
     ** [int64 时长] 付费时长
     * </pre>
     *
     * <code>int64 playTimePaid = 4;</code>
     * @return The playTimePaid.
     */
    @Override
    public long getPlayTimePaid() {
      return playTimePaid_;
    }
    /**
     * <pre>
     ** [int64 时长] 付费时长
     * </pre>
     *
     * <code>int64 playTimePaid = 4;</code>
     * @param value The playTimePaid to set.
     */
    private void setPlayTimePaid(long value) {
      
      playTimePaid_ = value;
    }
    /**
     * <pre>
     ** [int64 时长] 付费时长
     * </pre>
     *
     * <code>int64 playTimePaid = 4;</code>
     */
    private void clearPlayTimePaid() {

      playTimePaid_ = 0L;
    }

    public static final int PLAYTIMEFREE_FIELD_NUMBER = 5;
    private long playTimeFree_;
    /**
     * <pre>
     ** [int64 时长] 限免时长
     * </pre>
     *
     * <code>int64 playTimeFree = 5;</code>
     * @return The playTimeFree.
     */
    @Override
    public long getPlayTimeFree() {
      return playTimeFree_;
    }
    /**
     * <pre>
     ** [int64 时长] 限免时长
     * </pre>
     *
     * <code>int64 playTimeFree = 5;</code>
     * @param value The playTimeFree to set.
     */
    private void setPlayTimeFree(long value) {
      
      playTimeFree_ = value;
    }
    /**
     * <pre>
     ** [int64 时长] 限免时长
     * </pre>
     *
     * <code>int64 playTimeFree = 5;</code>
     */
    private void clearPlayTimeFree() {

      playTimeFree_ = 0L;
    }

    public static final int FASTENTEREXPIRESIN_FIELD_NUMBER = 6;
    private long fastEnterExpiresIn_;
    /**
     * <pre>
     ** [int64 快速进出] 快速进出计时
     * </pre>
     *
     * <code>int64 fastEnterExpiresIn = 6;</code>
     * @return The fastEnterExpiresIn.
     */
    @Override
    public long getFastEnterExpiresIn() {
      return fastEnterExpiresIn_;
    }
    /**
     * <pre>
     ** [int64 快速进出] 快速进出计时
     * </pre>
     *
     * <code>int64 fastEnterExpiresIn = 6;</code>
     * @param value The fastEnterExpiresIn to set.
     */
    private void setFastEnterExpiresIn(long value) {
      
      fastEnterExpiresIn_ = value;
    }
    /**
     * <pre>
     ** [int64 快速进出] 快速进出计时
     * </pre>
     *
     * <code>int64 fastEnterExpiresIn = 6;</code>
     */
    private void clearFastEnterExpiresIn() {

      fastEnterExpiresIn_ = 0L;
    }

    public static final int YOODO_FIELD_NUMBER = 7;
    private String yoodo_;
    /**
     * <pre>
     ** [string yodo币]
     * </pre>
     *
     * <code>string yoodo = 7;</code>
     * @return The yoodo.
     */
    @Override
    public String getYoodo() {
      return yoodo_;
    }
    /**
     * <pre>
     ** [string yodo币]
     * </pre>
     *
     * <code>string yoodo = 7;</code>
     * @return The bytes for yoodo.
     */
    @Override
    public com.google.protobuf.ByteString
        getYoodoBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(yoodo_);
    }
    /**
     * <pre>
     ** [string yodo币]
     * </pre>
     *
     * <code>string yoodo = 7;</code>
     * @param value The yoodo to set.
     */
    private void setYoodo(
        String value) {
      value.getClass();
  
      yoodo_ = value;
    }
    /**
     * <pre>
     ** [string yodo币]
     * </pre>
     *
     * <code>string yoodo = 7;</code>
     */
    private void clearYoodo() {
  
      yoodo_ = getDefaultInstance().getYoodo();
    }
    /**
     * <pre>
     ** [string yodo币]
     * </pre>
     *
     * <code>string yoodo = 7;</code>
     * @param value The bytes for yoodo to set.
     */
    private void setYoodoBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      yoodo_ = value.toStringUtf8();
      
    }

    public static BalanceNotification parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BalanceNotification parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BalanceNotification parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BalanceNotification parseFrom(
        com.google.protobuf.ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BalanceNotification parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BalanceNotification parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BalanceNotification parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BalanceNotification parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BalanceNotification parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BalanceNotification parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BalanceNotification parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BalanceNotification parseFrom(
        com.google.protobuf.CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BalanceNotification prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *余额通知
     * </pre>
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          BalanceNotification, Builder> implements
        BalanceNotificationOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       ** [string 余额]
       * </pre>
       *
       * <code>string balance = 1;</code>
       * @return The balance.
       */
      @Override
      public String getBalance() {
        return instance.getBalance();
      }
      /**
       * <pre>
       ** [string 余额]
       * </pre>
       *
       * <code>string balance = 1;</code>
       * @return The bytes for balance.
       */
      @Override
      public com.google.protobuf.ByteString
          getBalanceBytes() {
        return instance.getBalanceBytes();
      }
      /**
       * <pre>
       ** [string 余额]
       * </pre>
       *
       * <code>string balance = 1;</code>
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
       * <pre>
       ** [string 余额]
       * </pre>
       *
       * <code>string balance = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearBalance() {
        copyOnWrite();
        instance.clearBalance();
        return this;
      }
      /**
       * <pre>
       ** [string 余额]
       * </pre>
       *
       * <code>string balance = 1;</code>
       * @param value The bytes for balance to set.
       * @return This builder for chaining.
       */
      public Builder setBalanceBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBalanceBytes(value);
        return this;
      }


      /**
       * <pre>
       ** [int64 点券] 点券数量
       * </pre>
       *
       * <code>int64 point = 2;</code>
       * @return The point.
       */
      @Override
      public long getPoint() {
        return instance.getPoint();
      }
      /**
       * <pre>
       ** [int64 点券] 点券数量
       * </pre>
       *
       * <code>int64 point = 2;</code>
       * @param value The point to set.
       * @return This builder for chaining.
       */
      public Builder setPoint(long value) {
        copyOnWrite();
        instance.setPoint(value);
        return this;
      }
      /**
       * <pre>
       ** [int64 点券] 点券数量
       * </pre>
       *
       * <code>int64 point = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearPoint() {
        copyOnWrite();
        instance.clearPoint();
        return this;
      }


      /**
       * <pre>
       ** [int64 等级] 用户等级
       * </pre>
       *
       * <code>int64 level = 3;</code>
       * @return The level.
       */
      @Override
      public long getLevel() {
        return instance.getLevel();
      }
      /**
       * <pre>
       ** [int64 等级] 用户等级
       * </pre>
       *
       * <code>int64 level = 3;</code>
       * @param value The level to set.
       * @return This builder for chaining.
       */
      public Builder setLevel(long value) {
        copyOnWrite();
        instance.setLevel(value);
        return this;
      }
      /**
       * <pre>
       ** [int64 等级] 用户等级
       * </pre>
       *
       * <code>int64 level = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearLevel() {
        copyOnWrite();
        instance.clearLevel();
        return this;
      }


      /**
       * <pre>
       ** [int64 时长] 付费时长
       * </pre>
       *
       * <code>int64 playTimePaid = 4;</code>
       * @return The playTimePaid.
       */
      @Override
      public long getPlayTimePaid() {
        return instance.getPlayTimePaid();
      }
      /**
       * <pre>
       ** [int64 时长] 付费时长
       * </pre>
       *
       * <code>int64 playTimePaid = 4;</code>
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
       ** [int64 时长] 付费时长
       * </pre>
       *
       * <code>int64 playTimePaid = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearPlayTimePaid() {
        copyOnWrite();
        instance.clearPlayTimePaid();
        return this;
      }


      /**
       * <pre>
       ** [int64 时长] 限免时长
       * </pre>
       *
       * <code>int64 playTimeFree = 5;</code>
       * @return The playTimeFree.
       */
      @Override
      public long getPlayTimeFree() {
        return instance.getPlayTimeFree();
      }
      /**
       * <pre>
       ** [int64 时长] 限免时长
       * </pre>
       *
       * <code>int64 playTimeFree = 5;</code>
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
       ** [int64 时长] 限免时长
       * </pre>
       *
       * <code>int64 playTimeFree = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearPlayTimeFree() {
        copyOnWrite();
        instance.clearPlayTimeFree();
        return this;
      }


      /**
       * <pre>
       ** [int64 快速进出] 快速进出计时
       * </pre>
       *
       * <code>int64 fastEnterExpiresIn = 6;</code>
       * @return The fastEnterExpiresIn.
       */
      @Override
      public long getFastEnterExpiresIn() {
        return instance.getFastEnterExpiresIn();
      }
      /**
       * <pre>
       ** [int64 快速进出] 快速进出计时
       * </pre>
       *
       * <code>int64 fastEnterExpiresIn = 6;</code>
       * @param value The fastEnterExpiresIn to set.
       * @return This builder for chaining.
       */
      public Builder setFastEnterExpiresIn(long value) {
        copyOnWrite();
        instance.setFastEnterExpiresIn(value);
        return this;
      }
      /**
       * <pre>
       ** [int64 快速进出] 快速进出计时
       * </pre>
       *
       * <code>int64 fastEnterExpiresIn = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearFastEnterExpiresIn() {
        copyOnWrite();
        instance.clearFastEnterExpiresIn();
        return this;
      }


      /**
       * <pre>
       ** [string yodo币]
       * </pre>
       *
       * <code>string yoodo = 7;</code>
       * @return The yoodo.
       */
      @Override
      public String getYoodo() {
        return instance.getYoodo();
      }
      /**
       * <pre>
       ** [string yodo币]
       * </pre>
       *
       * <code>string yoodo = 7;</code>
       * @return The bytes for yoodo.
       */
      @Override
      public com.google.protobuf.ByteString
          getYoodoBytes() {
        return instance.getYoodoBytes();
      }
      /**
       * <pre>
       ** [string yodo币]
       * </pre>
       *
       * <code>string yoodo = 7;</code>
       * @param value The yoodo to set.
       * @return This builder for chaining.
       */
      public Builder setYoodo(
          String value) {
        copyOnWrite();
        instance.setYoodo(value);
        return this;
      }
      /**
       * <pre>
       ** [string yodo币]
       * </pre>
       *
       * <code>string yoodo = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearYoodo() {
        copyOnWrite();
        instance.clearYoodo();
        return this;
      }
      /**
       * <pre>
       ** [string yodo币]
       * </pre>
       *
       * <code>string yoodo = 7;</code>
       * @param value The bytes for yoodo to set.
       * @return This builder for chaining.
       */
      public Builder setYoodoBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setYoodoBytes(value);
        return this;
      }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new BalanceNotification();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "balance_",
              "point_",
              "level_",
              "playTimePaid_",
              "playTimeFree_",
              "fastEnterExpiresIn_",
              "yoodo_",
            };
            String info =
                "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0003" +
                "\u0003\u0003\u0004\u0003\u0005\u0003\u0006\u0003\u0007\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<BalanceNotification> parser = PARSER;
          if (parser == null) {
            synchronized (BalanceNotification.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<BalanceNotification>(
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


    private static final BalanceNotification DEFAULT_INSTANCE;
    static {
      BalanceNotification defaultInstance = new BalanceNotification();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        BalanceNotification.class, defaultInstance);
    }

    public static BalanceNotification getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<BalanceNotification> PARSER;

    public static Parser<BalanceNotification> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface BalanceNotificationOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     ** [string 余额]
     * </pre>
     *
     * <code>string balance = 1;</code>
     * @return The balance.
     */
    String getBalance();
    /**
     * <pre>
     ** [string 余额]
     * </pre>
     *
     * <code>string balance = 1;</code>
     * @return The bytes for balance.
     */
    com.google.protobuf.ByteString
        getBalanceBytes();

    /**
     * <pre>
     ** [int64 点券] 点券数量
     * </pre>
     *
     * <code>int64 point = 2;</code>
     * @return The point.
     */
    long getPoint();

    /**
     * <pre>
     ** [int64 等级] 用户等级
     * </pre>
     *
     * <code>int64 level = 3;</code>
     * @return The level.
     */
    long getLevel();

    /**
     * <pre>
     ** [int64 时长] 付费时长
     * </pre>
     *
     * <code>int64 playTimePaid = 4;</code>
     * @return The playTimePaid.
     */
    long getPlayTimePaid();

    /**
     * <pre>
     ** [int64 时长] 限免时长
     * </pre>
     *
     * <code>int64 playTimeFree = 5;</code>
     * @return The playTimeFree.
     */
    long getPlayTimeFree();

    /**
     * <pre>
     ** [int64 快速进出] 快速进出计时
     * </pre>
     *
     * <code>int64 fastEnterExpiresIn = 6;</code>
     * @return The fastEnterExpiresIn.
     */
    long getFastEnterExpiresIn();

    /**
     * <pre>
     ** [string yodo币]
     * </pre>
     *
     * <code>string yoodo = 7;</code>
     * @return The yoodo.
     */
    String getYoodo();
    /**
     * <pre>
     ** [string yodo币]
     * </pre>
     *
     * <code>string yoodo = 7;</code>
     * @return The bytes for yoodo.
     */
    com.google.protobuf.ByteString
        getYoodoBytes();
  }
}
