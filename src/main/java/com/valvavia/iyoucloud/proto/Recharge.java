package com.valvavia.iyoucloud.proto;

import com.google.protobuf.AbstractMessageLite;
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

public final class Recharge {
  private Recharge() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public static final class RechargeNotification extends
      GeneratedMessageLite<
          RechargeNotification, RechargeNotification.Builder> implements
      RechargeNotificationOrBuilder {
    private RechargeNotification() {
      amount_ = "";
    }
    public enum Status
        implements Internal.EnumLite {
      /**
       * <code>RESERVE = 0;</code>
       */
      RESERVE(0),
      /**
       * <code>SUCCESS = 1;</code>
       */
      SUCCESS(1),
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


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Status valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static Status forNumber(int value) {
        switch (value) {
          case 0: return RESERVE;
          case 1: return SUCCESS;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<Status>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          Status> internalValueMap =
            new Internal.EnumLiteMap<Status>() {
              @Override
              public Status findValueByNumber(int number) {
                return Status.forNumber(number);
              }
            };

      public static Internal.EnumVerifier
          internalGetVerifier() {
        return StatusVerifier.INSTANCE;
      }

      public static final class StatusVerifier implements
           Internal.EnumVerifier {
              public static final Internal.EnumVerifier           INSTANCE = new StatusVerifier();
              private StatusVerifier() {}
              @Override
              public boolean isInRange(int number) {
                return Status.forNumber(number) != null;
              }
            };

      private final int value;

      private Status(int value) {
        this.value = value;
      }
    }

    public enum OrderType
        implements Internal.EnumLite {
      /**
       * <code>COIN = 0;</code>
       */
      COIN(0),
      /**
       * <code>PLAY_TIME = 1;</code>
       */
      PLAY_TIME(1),
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>COIN = 0;</code>
       */
      public static final int COIN_VALUE = 0;
      /**
       * <code>PLAY_TIME = 1;</code>
       */
      public static final int PLAY_TIME_VALUE = 1;


      @Override
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static OrderType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static OrderType forNumber(int value) {
        switch (value) {
          case 0: return COIN;
          case 1: return PLAY_TIME;
          default: return null;
        }
      }

      public static Internal.EnumLiteMap<OrderType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final Internal.EnumLiteMap<
          OrderType> internalValueMap =
            new Internal.EnumLiteMap<OrderType>() {
              @Override
              public OrderType findValueByNumber(int number) {
                return OrderType.forNumber(number);
              }
            };

      public static Internal.EnumVerifier
          internalGetVerifier() {
        return OrderTypeVerifier.INSTANCE;
      }

      public static final class OrderTypeVerifier implements
           Internal.EnumVerifier {
              public static final Internal.EnumVerifier           INSTANCE = new OrderTypeVerifier();
              private OrderTypeVerifier() {}
              @Override
              public boolean isInRange(int number) {
                return OrderType.forNumber(number) != null;
              }
            };

      private final int value;

      private OrderType(int value) {
        this.value = value;
      }
    }

    public static final int STATUS_FIELD_NUMBER = 1;
    private int status_;
    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>RechargeNotification.Status status = 1;</code>
     * @return The enum numeric value on the wire for status.
     */
    @Override
    public int getStatusValue() {
      return status_;
    }
    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>RechargeNotification.Status status = 1;</code>
     * @return The status.
     */
    @Override
    public Status getStatus() {
      Status result = Status.forNumber(status_);
      return result == null ? Status.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>RechargeNotification.Status status = 1;</code>
     * @param value The enum numeric value on the wire for status to set.
     */
    private void setStatusValue(int value) {
      status_ = value;
    }
    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>RechargeNotification.Status status = 1;</code>
     */
    private void setStatus(Status value) {
      status_ = value.getNumber();
    }
    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>RechargeNotification.Status status = 1;</code>
     */
    private void clearStatus() {
      status_ = 0;
    }

    public static final int ORDER_ID_FIELD_NUMBER = 2;
    private long orderId_;
    /**
     * <pre>
     * 订单ID
     * </pre>
     *
     * <code>uint64 order_id = 2;</code>
     * @return The orderId.
     */
    @Override
    public long getOrderId() {
      return orderId_;
    }
    /**
     * <pre>
     * 订单ID
     * </pre>
     *
     * <code>uint64 order_id = 2;</code>
     * @param value The orderId to set.
     */
    private void setOrderId(long value) {

      orderId_ = value;
    }
    /**
     * <pre>
     * 订单ID
     * </pre>
     *
     * <code>uint64 order_id = 2;</code>
     */
    private void clearOrderId() {

      orderId_ = 0L;
    }

    public static final int ORDER_TYPE_FIELD_NUMBER = 3;
    private int orderType_;
    /**
     * <pre>
     * 订单类型
     * </pre>
     *
     * <code>RechargeNotification.OrderType order_type = 3;</code>
     * @return The enum numeric value on the wire for orderType.
     */
    @Override
    public int getOrderTypeValue() {
      return orderType_;
    }
    /**
     * <pre>
     * 订单类型
     * </pre>
     *
     * <code>RechargeNotification.OrderType order_type = 3;</code>
     * @return The orderType.
     */
    @Override
    public OrderType getOrderType() {
      OrderType result = OrderType.forNumber(orderType_);
      return result == null ? OrderType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 订单类型
     * </pre>
     *
     * <code>RechargeNotification.OrderType order_type = 3;</code>
     * @param value The enum numeric value on the wire for orderType to set.
     */
    private void setOrderTypeValue(int value) {
      orderType_ = value;
    }
    /**
     * <pre>
     * 订单类型
     * </pre>
     *
     * <code>RechargeNotification.OrderType order_type = 3;</code>
     */
    private void setOrderType(OrderType value) {
      orderType_ = value.getNumber();
    }
    /**
     * <pre>
     * 订单类型
     * </pre>
     *
     * <code>RechargeNotification.OrderType order_type = 3;</code>
     */
    private void clearOrderType() {
      orderType_ = 0;
    }

    public static final int AMOUNT_FIELD_NUMBER = 4;
    private String amount_;
    /**
     * <pre>
     * 金额
     * </pre>
     *
     * <code>string amount = 4;</code>
     * @return The amount.
     */
    @Override
    public String getAmount() {
      return amount_;
    }
    /**
     * <pre>
     * 金额
     * </pre>
     *
     * <code>string amount = 4;</code>
     * @return The bytes for amount.
     */
    @Override
    public ByteString
        getAmountBytes() {
      return ByteString.copyFromUtf8(amount_);
    }
    /**
     * <pre>
     * 金额
     * </pre>
     *
     * <code>string amount = 4;</code>
     * @param value The amount to set.
     */
    private void setAmount(
        String value) {
      value.getClass();

      amount_ = value;
    }
    /**
     * <pre>
     * 金额
     * </pre>
     *
     * <code>string amount = 4;</code>
     */
    private void clearAmount() {

      amount_ = getDefaultInstance().getAmount();
    }
    /**
     * <pre>
     * 金额
     * </pre>
     *
     * <code>string amount = 4;</code>
     * @param value The bytes for amount to set.
     */
    private void setAmountBytes(
        ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      amount_ = value.toStringUtf8();

    }

    public static final int HOUR_FIELD_NUMBER = 5;
    private long hour_;
    /**
     * <pre>
     * 时长(单位:小时)
     * </pre>
     *
     * <code>uint64 hour = 5;</code>
     * @return The hour.
     */
    @Override
    public long getHour() {
      return hour_;
    }
    /**
     * <pre>
     * 时长(单位:小时)
     * </pre>
     *
     * <code>uint64 hour = 5;</code>
     * @param value The hour to set.
     */
    private void setHour(long value) {

      hour_ = value;
    }
    /**
     * <pre>
     * 时长(单位:小时)
     * </pre>
     *
     * <code>uint64 hour = 5;</code>
     */
    private void clearHour() {

      hour_ = 0L;
    }

    public static RechargeNotification parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RechargeNotification parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RechargeNotification parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RechargeNotification parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RechargeNotification parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RechargeNotification parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RechargeNotification parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RechargeNotification parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RechargeNotification parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RechargeNotification parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RechargeNotification parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RechargeNotification parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(RechargeNotification prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          RechargeNotification, Builder> implements
        RechargeNotificationOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 订单状态
       * </pre>
       *
       * <code>RechargeNotification.Status status = 1;</code>
       * @return The enum numeric value on the wire for status.
       */
      @Override
      public int getStatusValue() {
        return instance.getStatusValue();
      }
      /**
       * <pre>
       * 订单状态
       * </pre>
       *
       * <code>RechargeNotification.Status status = 1;</code>
       * @param value The enum numeric value on the wire for status to set.
       * @return This builder for chaining.
       */
      public Builder setStatusValue(int value) {
        copyOnWrite();
        instance.setStatusValue(value);
        return this;
      }
      /**
       * <pre>
       * 订单状态
       * </pre>
       *
       * <code>RechargeNotification.Status status = 1;</code>
       * @return The status.
       */
      @Override
      public Status getStatus() {
        return instance.getStatus();
      }
      /**
       * <pre>
       * 订单状态
       * </pre>
       *
       * <code>RechargeNotification.Status status = 1;</code>
       * @param value The status to set.
       * @return This builder for chaining.
       */
      public Builder setStatus(Status value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }
      /**
       * <pre>
       * 订单状态
       * </pre>
       *
       * <code>RechargeNotification.Status status = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearStatus() {
        copyOnWrite();
        instance.clearStatus();
        return this;
      }

      /**
       * <pre>
       * 订单ID
       * </pre>
       *
       * <code>uint64 order_id = 2;</code>
       * @return The orderId.
       */
      @Override
      public long getOrderId() {
        return instance.getOrderId();
      }
      /**
       * <pre>
       * 订单ID
       * </pre>
       *
       * <code>uint64 order_id = 2;</code>
       * @param value The orderId to set.
       * @return This builder for chaining.
       */
      public Builder setOrderId(long value) {
        copyOnWrite();
        instance.setOrderId(value);
        return this;
      }
      /**
       * <pre>
       * 订单ID
       * </pre>
       *
       * <code>uint64 order_id = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrderId() {
        copyOnWrite();
        instance.clearOrderId();
        return this;
      }

      /**
       * <pre>
       * 订单类型
       * </pre>
       *
       * <code>RechargeNotification.OrderType order_type = 3;</code>
       * @return The enum numeric value on the wire for orderType.
       */
      @Override
      public int getOrderTypeValue() {
        return instance.getOrderTypeValue();
      }
      /**
       * <pre>
       * 订单类型
       * </pre>
       *
       * <code>RechargeNotification.OrderType order_type = 3;</code>
       * @param value The enum numeric value on the wire for orderType to set.
       * @return This builder for chaining.
       */
      public Builder setOrderTypeValue(int value) {
        copyOnWrite();
        instance.setOrderTypeValue(value);
        return this;
      }
      /**
       * <pre>
       * 订单类型
       * </pre>
       *
       * <code>RechargeNotification.OrderType order_type = 3;</code>
       * @return The orderType.
       */
      @Override
      public OrderType getOrderType() {
        return instance.getOrderType();
      }
      /**
       * <pre>
       * 订单类型
       * </pre>
       *
       * <code>RechargeNotification.OrderType order_type = 3;</code>
       * @param value The orderType to set.
       * @return This builder for chaining.
       */
      public Builder setOrderType(OrderType value) {
        copyOnWrite();
        instance.setOrderType(value);
        return this;
      }
      /**
       * <pre>
       * 订单类型
       * </pre>
       *
       * <code>RechargeNotification.OrderType order_type = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearOrderType() {
        copyOnWrite();
        instance.clearOrderType();
        return this;
      }

      /**
       * <pre>
       * 金额
       * </pre>
       *
       * <code>string amount = 4;</code>
       * @return The amount.
       */
      @Override
      public String getAmount() {
        return instance.getAmount();
      }
      /**
       * <pre>
       * 金额
       * </pre>
       *
       * <code>string amount = 4;</code>
       * @return The bytes for amount.
       */
      @Override
      public ByteString
          getAmountBytes() {
        return instance.getAmountBytes();
      }
      /**
       * <pre>
       * 金额
       * </pre>
       *
       * <code>string amount = 4;</code>
       * @param value The amount to set.
       * @return This builder for chaining.
       */
      public Builder setAmount(
          String value) {
        copyOnWrite();
        instance.setAmount(value);
        return this;
      }
      /**
       * <pre>
       * 金额
       * </pre>
       *
       * <code>string amount = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearAmount() {
        copyOnWrite();
        instance.clearAmount();
        return this;
      }
      /**
       * <pre>
       * 金额
       * </pre>
       *
       * <code>string amount = 4;</code>
       * @param value The bytes for amount to set.
       * @return This builder for chaining.
       */
      public Builder setAmountBytes(
          ByteString value) {
        copyOnWrite();
        instance.setAmountBytes(value);
        return this;
      }

      /**
       * <pre>
       * 时长(单位:小时)
       * </pre>
       *
       * <code>uint64 hour = 5;</code>
       * @return The hour.
       */
      @Override
      public long getHour() {
        return instance.getHour();
      }
      /**
       * <pre>
       * 时长(单位:小时)
       * </pre>
       *
       * <code>uint64 hour = 5;</code>
       * @param value The hour to set.
       * @return This builder for chaining.
       */
      public Builder setHour(long value) {
        copyOnWrite();
        instance.setHour(value);
        return this;
      }
      /**
       * <pre>
       * 时长(单位:小时)
       * </pre>
       *
       * <code>uint64 hour = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearHour() {
        copyOnWrite();
        instance.clearHour();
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
          return new RechargeNotification();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "status_",
            "orderId_",
            "orderType_",
            "amount_",
            "hour_",
          };
          String info =
              "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\f\u0002\u0003\u0003" +
              "\f\u0004\u0208\u0005\u0003";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<RechargeNotification> parser = PARSER;
          if (parser == null) {
            synchronized (RechargeNotification.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<RechargeNotification>(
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


    private static final RechargeNotification DEFAULT_INSTANCE;
    static {
      RechargeNotification defaultInstance = new RechargeNotification();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        RechargeNotification.class, defaultInstance);
    }

    public static RechargeNotification getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RechargeNotification> PARSER;
  }

  public interface RechargeNotificationOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>RechargeNotification.Status status = 1;</code>
     * @return The enum numeric value on the wire for status.
     */
    int getStatusValue();
    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>RechargeNotification.Status status = 1;</code>
     * @return The status.
     */
    RechargeNotification.Status getStatus();

    /**
     * <pre>
     * 订单ID
     * </pre>
     *
     * <code>uint64 order_id = 2;</code>
     * @return The orderId.
     */
    long getOrderId();

    /**
     * <pre>
     * 订单类型
     * </pre>
     *
     * <code>RechargeNotification.OrderType order_type = 3;</code>
     * @return The enum numeric value on the wire for orderType.
     */
    int getOrderTypeValue();
    /**
     * <pre>
     * 订单类型
     * </pre>
     *
     * <code>RechargeNotification.OrderType order_type = 3;</code>
     * @return The orderType.
     */
    RechargeNotification.OrderType getOrderType();

    /**
     * <pre>
     * 金额
     * </pre>
     *
     * <code>string amount = 4;</code>
     * @return The amount.
     */
    String getAmount();
    /**
     * <pre>
     * 金额
     * </pre>
     *
     * <code>string amount = 4;</code>
     * @return The bytes for amount.
     */
    ByteString
        getAmountBytes();

    /**
     * <pre>
     * 时长(单位:小时)
     * </pre>
     *
     * <code>uint64 hour = 5;</code>
     * @return The hour.
     */
    long getHour();
  }
}
