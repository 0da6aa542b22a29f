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

public final class Member {
  private Member() {}
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  public interface MemberInfoNotificationOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string using = 1;</code>
     * @return The using.
     */
    String getUsing();
    /**
     * <code>string using = 1;</code>
     * @return The bytes for using.
     */
    ByteString
        getUsingBytes();

    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    java.util.List<MemberInfoItem>
        getItemsList();
    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    MemberInfoItem getItems(int index);
    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    int getItemsCount();
  }
  /**
   * Protobuf type {@code MemberInfoNotification}
   */
  public  static final class MemberInfoNotification extends
      GeneratedMessageLite<
          MemberInfoNotification, MemberInfoNotification.Builder> implements
      MemberInfoNotificationOrBuilder {
    private MemberInfoNotification() {
      using_ = "";
      items_ = emptyProtobufList();
    }
    public static final int USING_FIELD_NUMBER = 1;
    private String using_;
    /**
     * <code>string using = 1;</code>
     * @return The using.
     */
    @Override
    public String getUsing() {
      return using_;
    }
    /**
     * <code>string using = 1;</code>
     * @return The bytes for using.
     */
    @Override
    public ByteString
        getUsingBytes() {
      return ByteString.copyFromUtf8(using_);
    }
    /**
     * <code>string using = 1;</code>
     * @param value The using to set.
     */
    private void setUsing(
        String value) {
      value.getClass();
  
      using_ = value;
    }
    /**
     * <code>string using = 1;</code>
     */
    private void clearUsing() {

      using_ = getDefaultInstance().getUsing();
    }
    /**
     * <code>string using = 1;</code>
     * @param value The bytes for using to set.
     */
    private void setUsingBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      using_ = value.toStringUtf8();
    }

    public static final int ITEMS_FIELD_NUMBER = 2;
    private Internal.ProtobufList<MemberInfoItem> items_;
    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    @Override
    public java.util.List<MemberInfoItem> getItemsList() {
      return items_;
    }
    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    public java.util.List<? extends MemberInfoItemOrBuilder>
        getItemsOrBuilderList() {
      return items_;
    }
    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    @Override
    public int getItemsCount() {
      return items_.size();
    }
    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    @Override
    public MemberInfoItem getItems(int index) {
      return items_.get(index);
    }
    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    public MemberInfoItemOrBuilder getItemsOrBuilder(
        int index) {
      return items_.get(index);
    }
    private void ensureItemsIsMutable() {
      Internal.ProtobufList<MemberInfoItem> tmp = items_;
      if (!tmp.isModifiable()) {
        items_ =
            GeneratedMessageLite.mutableCopy(tmp);
       }
    }

    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    private void setItems(
        int index, MemberInfoItem value) {
      value.getClass();
  ensureItemsIsMutable();
      items_.set(index, value);
    }
    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    private void addItems(MemberInfoItem value) {
      value.getClass();
  ensureItemsIsMutable();
      items_.add(value);
    }
    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    private void addItems(
        int index, MemberInfoItem value) {
      value.getClass();
  ensureItemsIsMutable();
      items_.add(index, value);
    }
    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    private void addAllItems(
        Iterable<? extends MemberInfoItem> values) {
      ensureItemsIsMutable();
      AbstractMessageLite.addAll(
          values, items_);
    }
    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    private void clearItems() {
      items_ = emptyProtobufList();
    }
    /**
     * <code>repeated MemberInfoItem items = 2;</code>
     */
    private void removeItems(int index) {
      ensureItemsIsMutable();
      items_.remove(index);
    }

    public static MemberInfoNotification parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MemberInfoNotification parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MemberInfoNotification parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MemberInfoNotification parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MemberInfoNotification parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MemberInfoNotification parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MemberInfoNotification parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MemberInfoNotification parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MemberInfoNotification parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MemberInfoNotification parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MemberInfoNotification parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MemberInfoNotification parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MemberInfoNotification prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code MemberInfoNotification}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MemberInfoNotification, Builder> implements
        MemberInfoNotificationOrBuilder {
      // Construct using com.valvavia.iyoucloud.proto.Member.MemberInfoNotification.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string using = 1;</code>
       * @return The using.
       */
      @Override
      public String getUsing() {
        return instance.getUsing();
      }
      /**
       * <code>string using = 1;</code>
       * @return The bytes for using.
       */
      @Override
      public ByteString
          getUsingBytes() {
        return instance.getUsingBytes();
      }
      /**
       * <code>string using = 1;</code>
       * @param value The using to set.
       * @return This builder for chaining.
       */
      public Builder setUsing(
          String value) {
        copyOnWrite();
        instance.setUsing(value);
        return this;
      }
      /**
       * <code>string using = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearUsing() {
        copyOnWrite();
        instance.clearUsing();
        return this;
      }
      /**
       * <code>string using = 1;</code>
       * @param value The bytes for using to set.
       * @return This builder for chaining.
       */
      public Builder setUsingBytes(
          ByteString value) {
        copyOnWrite();
        instance.setUsingBytes(value);
        return this;
      }

      /**
       * <code>repeated MemberInfoItem items = 2;</code>
       */
      @Override
      public java.util.List<MemberInfoItem> getItemsList() {
        return java.util.Collections.unmodifiableList(
            instance.getItemsList());
      }
      /**
       * <code>repeated MemberInfoItem items = 2;</code>
       */
      @Override
      public int getItemsCount() {
        return instance.getItemsCount();
      }/**
       * <code>repeated MemberInfoItem items = 2;</code>
       */
      @Override
      public MemberInfoItem getItems(int index) {
        return instance.getItems(index);
      }
      /**
       * <code>repeated MemberInfoItem items = 2;</code>
       */
      public Builder setItems(
          int index, MemberInfoItem value) {
        copyOnWrite();
        instance.setItems(index, value);
        return this;
      }
      /**
       * <code>repeated MemberInfoItem items = 2;</code>
       */
      public Builder setItems(
          int index, MemberInfoItem.Builder builderForValue) {
        copyOnWrite();
        instance.setItems(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated MemberInfoItem items = 2;</code>
       */
      public Builder addItems(MemberInfoItem value) {
        copyOnWrite();
        instance.addItems(value);
        return this;
      }
      /**
       * <code>repeated MemberInfoItem items = 2;</code>
       */
      public Builder addItems(
          int index, MemberInfoItem value) {
        copyOnWrite();
        instance.addItems(index, value);
        return this;
      }
      /**
       * <code>repeated MemberInfoItem items = 2;</code>
       */
      public Builder addItems(
          MemberInfoItem.Builder builderForValue) {
        copyOnWrite();
        instance.addItems(builderForValue.build());
        return this;
      }
      /**
       * <code>repeated MemberInfoItem items = 2;</code>
       */
      public Builder addItems(
          int index, MemberInfoItem.Builder builderForValue) {
        copyOnWrite();
        instance.addItems(index,
            builderForValue.build());
        return this;
      }
      /**
       * <code>repeated MemberInfoItem items = 2;</code>
       */
      public Builder addAllItems(
          Iterable<? extends MemberInfoItem> values) {
        copyOnWrite();
        instance.addAllItems(values);
        return this;
      }
      /**
       * <code>repeated MemberInfoItem items = 2;</code>
       */
      public Builder clearItems() {
        copyOnWrite();
        instance.clearItems();
        return this;
      }
      /**
       * <code>repeated MemberInfoItem items = 2;</code>
       */
      public Builder removeItems(int index) {
        copyOnWrite();
        instance.removeItems(index);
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
          return new MemberInfoNotification();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "using_",
              "items_",
              MemberInfoItem.class,
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002" +
                "\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<MemberInfoNotification> parser = PARSER;
          if (parser == null) {
            synchronized (MemberInfoNotification.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MemberInfoNotification>(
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


    private static final MemberInfoNotification DEFAULT_INSTANCE;
    static {
      MemberInfoNotification defaultInstance = new MemberInfoNotification();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        MemberInfoNotification.class, defaultInstance);
    }

    public static MemberInfoNotification getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MemberInfoNotification> PARSER;

    public static Parser<MemberInfoNotification> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface MemberInfoItemOrBuilder extends
      MessageLiteOrBuilder {

    /**
     * <code>string type = 1;</code>
     * @return The type.
     */
    String getType();
    /**
     * <code>string type = 1;</code>
     * @return The bytes for type.
     */
    ByteString
        getTypeBytes();

    /**
     * <code>string expired_at = 2;</code>
     * @return The expiredAt.
     */
    String getExpiredAt();
    /**
     * <code>string expired_at = 2;</code>
     * @return The bytes for expiredAt.
     */
    ByteString
        getExpiredAtBytes();
  }
  /**
   * Protobuf type {@code MemberInfoItem}
   */
  public  static final class MemberInfoItem extends
      GeneratedMessageLite<
          MemberInfoItem, MemberInfoItem.Builder> implements
      MemberInfoItemOrBuilder {
    private MemberInfoItem() {
      type_ = "";
      expiredAt_ = "";
    }
    public static final int TYPE_FIELD_NUMBER = 1;
    private String type_;
    /**
     * <code>string type = 1;</code>
     * @return The type.
     */
    @Override
    public String getType() {
      return type_;
    }
    /**
     * <code>string type = 1;</code>
     * @return The bytes for type.
     */
    @Override
    public ByteString
        getTypeBytes() {
      return ByteString.copyFromUtf8(type_);
    }
    /**
     * <code>string type = 1;</code>
     * @param value The type to set.
     */
    private void setType(
        String value) {
      value.getClass();
  
      type_ = value;
    }
    /**
     * <code>string type = 1;</code>
     */
    private void clearType() {

      type_ = getDefaultInstance().getType();
    }
    /**
     * <code>string type = 1;</code>
     * @param value The bytes for type to set.
     */
    private void setTypeBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      type_ = value.toStringUtf8();
    }

    public static final int EXPIRED_AT_FIELD_NUMBER = 2;
    private String expiredAt_;
    /**
     * <code>string expired_at = 2;</code>
     * @return The expiredAt.
     */
    @Override
    public String getExpiredAt() {
      return expiredAt_;
    }
    /**
     * <code>string expired_at = 2;</code>
     * @return The bytes for expiredAt.
     */
    @Override
    public ByteString
        getExpiredAtBytes() {
      return ByteString.copyFromUtf8(expiredAt_);
    }
    /**
     * <code>string expired_at = 2;</code>
     * @param value The expiredAt to set.
     */
    private void setExpiredAt(
        String value) {
      value.getClass();
  
      expiredAt_ = value;
    }
    /**
     * <code>string expired_at = 2;</code>
     */
    private void clearExpiredAt() {

      expiredAt_ = getDefaultInstance().getExpiredAt();
    }
    /**
     * <code>string expired_at = 2;</code>
     * @param value The bytes for expiredAt to set.
     */
    private void setExpiredAtBytes(
        ByteString value) {
      checkByteStringIsUtf8(value);
      expiredAt_ = value.toStringUtf8();
    }

    public static MemberInfoItem parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MemberInfoItem parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MemberInfoItem parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MemberInfoItem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MemberInfoItem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MemberInfoItem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MemberInfoItem parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MemberInfoItem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MemberInfoItem parseDelimitedFrom(InputStream input)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MemberInfoItem parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MemberInfoItem parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MemberInfoItem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MemberInfoItem prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code MemberInfoItem}
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
          MemberInfoItem, Builder> implements
        MemberInfoItemOrBuilder {
      // Construct using com.valvavia.iyoucloud.proto.Member.MemberInfoItem.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string type = 1;</code>
       * @return The type.
       */
      @Override
      public String getType() {
        return instance.getType();
      }
      /**
       * <code>string type = 1;</code>
       * @return The bytes for type.
       */
      @Override
      public ByteString
          getTypeBytes() {
        return instance.getTypeBytes();
      }
      /**
       * <code>string type = 1;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(
          String value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      /**
       * <code>string type = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }
      /**
       * <code>string type = 1;</code>
       * @param value The bytes for type to set.
       * @return This builder for chaining.
       */
      public Builder setTypeBytes(
          ByteString value) {
        copyOnWrite();
        instance.setTypeBytes(value);
        return this;
      }

      /**
       * <code>string expired_at = 2;</code>
       * @return The expiredAt.
       */
      @Override
      public String getExpiredAt() {
        return instance.getExpiredAt();
      }
      /**
       * <code>string expired_at = 2;</code>
       * @return The bytes for expiredAt.
       */
      @Override
      public ByteString
          getExpiredAtBytes() {
        return instance.getExpiredAtBytes();
      }
      /**
       * <code>string expired_at = 2;</code>
       * @param value The expiredAt to set.
       * @return This builder for chaining.
       */
      public Builder setExpiredAt(
          String value) {
        copyOnWrite();
        instance.setExpiredAt(value);
        return this;
      }
      /**
       * <code>string expired_at = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearExpiredAt() {
        copyOnWrite();
        instance.clearExpiredAt();
        return this;
      }
      /**
       * <code>string expired_at = 2;</code>
       * @param value The bytes for expiredAt to set.
       * @return This builder for chaining.
       */
      public Builder setExpiredAtBytes(
          ByteString value) {
        copyOnWrite();
        instance.setExpiredAtBytes(value);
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
          return new MemberInfoItem();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "type_",
              "expiredAt_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<MemberInfoItem> parser = PARSER;
          if (parser == null) {
            synchronized (MemberInfoItem.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MemberInfoItem>(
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


    private static final MemberInfoItem DEFAULT_INSTANCE;
    static {
      MemberInfoItem defaultInstance = new MemberInfoItem();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
        MemberInfoItem.class, defaultInstance);
    }

    public static MemberInfoItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<MemberInfoItem> PARSER;

    public static Parser<MemberInfoItem> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
