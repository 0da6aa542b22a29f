/*
 * Wires up the protos.Worker RPC service for both client and server, with seventeen methods that
 * are all UNARY and all reply with protobuf Empty. Each method has a static getter that builds its
 * MethodDescriptor on first use and caches it in a volatile field. The three stub classes,
 * WorkerImplBase and getServiceDescriptor all get descriptors through those getters, so every
 * shown caller shares one instance per method. On the server side, WorkerImplBase.a pairs each
 * descriptor with a MethodHandlers that carries a numeric METHODID. MethodHandlers.a switches on
 * that ID to cast the request and call the matching method, which a subclass overrides. The
 * descriptor suppliers link the service and each method back to the protobuf file descriptor
 * returned by WorkerOuterClass.C().
 */
package com.valvavia.cloud.suileyoo.echo.protos;

import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractFutureStub;
import io.grpc.stub.ClientCalls;

/**
 * The class is final and holds only static members and nested types. All shared state is the set
 * of static volatile descriptor fields, which stay null until their getters or
 * getServiceDescriptor fill them.
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class WorkerGrpc {

  /**
   * This is the fully qualified service name and the prefix of every method's full name. For
   * example, the RpcMethod annotation on getKickOutMethod joins SERVICE_NAME, a slash and
   * "KickOut" into protos.Worker/KickOut. getServiceDescriptor uses the same name for the service,
   * so changing it renames the service for clients and servers together.
   */
  public static final String SERVICE_NAME = "protos.Worker";

  // Static method descriptors that strictly reflect the proto.
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.KickOutRequest,
      com.google.protobuf.Empty> kickOutMethod;

  /**
   * Returns the single shared KickOut descriptor and builds it the first time it is needed. The
   * annotation repeats the full name, request type, response type and UNARY kind that the builder
   * chain below sets, so a change to one must be copied to the other.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "KickOut",
      requestType = WorkerOuterClass.KickOutRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.KickOutRequest,
      com.google.protobuf.Empty> getKickOutMethod() {
    // The local has the same name as the method, which Java allows because variables and methods
    // have separate namespaces. The volatile field is read once into this local, and the local is
    // what gets returned. The fast path therefore costs one volatile read and cannot see the field
    // change between the check and the return.
    io.grpc.MethodDescriptor<WorkerOuterClass.KickOutRequest, com.google.protobuf.Empty> getKickOutMethod;
    // This first check takes no lock, so once the descriptor exists, every later call returns
    // without touching the class monitor.
    if ((getKickOutMethod = WorkerGrpc.kickOutMethod) == null) {
      // This locks on WorkerGrpc.class, the same monitor that every other descriptor getter and
      // getServiceDescriptor use, so at most one descriptor build in this class runs at a time.
      synchronized (WorkerGrpc.class) {
        // The second check runs under the lock. A thread that waited here while another thread
        // finished the build takes the finished descriptor instead of building a second one, so
        // all callers see the same instance.
        if ((getKickOutMethod = WorkerGrpc.kickOutMethod) == null) {
          // The chained assignment stores the new descriptor in both the shared field and the
          // local. The chain sets the kind to UNARY and passes SERVICE_NAME and "KickOut" as the
          // name parts. It gives default KickOutRequest and Empty instances for the request and
          // reply sides, and attaches a supplier whose name string must equal the proto method
          // name for its later lookup to succeed.
          WorkerGrpc.kickOutMethod = getKickOutMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.KickOutRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "KickOut"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.KickOutRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("KickOut"))
              .a();
        }
      }
    }
    // kickOutMethod is public and not final, so if other code has stored a non-null descriptor
    // there, it is returned as is and no build takes place.
    return getKickOutMethod;
  }

  /**
   * Caches the Expired descriptor and stays null until getExpiredMethod first runs. Its request is
   * a plain UInt64Value rather than a WorkerOuterClass message, which is the same request type
   * Destroyed uses.
   */
  public static volatile io.grpc.MethodDescriptor<com.google.protobuf.UInt64Value,
      com.google.protobuf.Empty> expiredMethod;

  /**
   * Follows the same lazy, double-checked pattern as getKickOutMethod. The full name here is
   * protos.Worker/Expired.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Expired",
      requestType = com.google.protobuf.UInt64Value.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.UInt64Value,
      com.google.protobuf.Empty> getExpiredMethod() {
    // The local is read from, and written back to, expiredMethod, so each getter touches only its
    // own field and its own descriptor.
    io.grpc.MethodDescriptor<com.google.protobuf.UInt64Value, com.google.protobuf.Empty> getExpiredMethod;
    if ((getExpiredMethod = WorkerGrpc.expiredMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getExpiredMethod = WorkerGrpc.expiredMethod) == null) {
          // The default UInt64Value given for the request side is the same type Destroyed uses.
          // The two methods are told apart only by the strings "Expired" and "Destroyed", here and
          // in their suppliers.
          WorkerGrpc.expiredMethod = getExpiredMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.UInt64Value, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "Expired"))
              .g(true)
              .d(zh.d_2.b(
                  com.google.protobuf.UInt64Value.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("Expired"))
              .a();
        }
      }
    }
    return getExpiredMethod;
  }

  /**
   * Caches the Ban descriptor, with BanRequest as the request type. It stays null until
   * getBanMethod builds it or other code stores a value in it.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.BanRequest,
      com.google.protobuf.Empty> banMethod;

  /**
   * The full name here is protos.Worker/Ban.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Ban",
      requestType = WorkerOuterClass.BanRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.BanRequest,
      com.google.protobuf.Empty> getBanMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.BanRequest, com.google.protobuf.Empty> getBanMethod;
    // If a second thread reaches this line while the first is still inside the synchronized block,
    // it sees null and goes on to wait for the lock instead of returning early.
    if ((getBanMethod = WorkerGrpc.banMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getBanMethod = WorkerGrpc.banMethod) == null) {
          // The string "Ban" appears three times: in the annotation, in the name given with
          // SERVICE_NAME, and in the supplier. All three must match the proto method so that the
          // descriptor and the supplier's lookup refer to the same method.
          WorkerGrpc.banMethod = getBanMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.BanRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "Ban"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.BanRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("Ban"))
              .a();
        }
      }
    }
    return getBanMethod;
  }

  /**
   * Caches the Destroyed descriptor. It shares UInt64Value as its request type with Expired but is
   * a separate field and a separate instance.
   */
  public static volatile io.grpc.MethodDescriptor<com.google.protobuf.UInt64Value,
      com.google.protobuf.Empty> destroyedMethod;

  /**
   * The full name here is protos.Worker/Destroyed. The request type must stay UInt64Value to match
   * the cast in MethodHandlers.a under METHODID_DESTROYED.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Destroyed",
      requestType = com.google.protobuf.UInt64Value.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<com.google.protobuf.UInt64Value,
      com.google.protobuf.Empty> getDestroyedMethod() {
    io.grpc.MethodDescriptor<com.google.protobuf.UInt64Value, com.google.protobuf.Empty> getDestroyedMethod;
    if ((getDestroyedMethod = WorkerGrpc.destroyedMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getDestroyedMethod = WorkerGrpc.destroyedMethod) == null) {
          // The build runs at most once per class loading under the lock, unless destroyedMethod
          // is written from outside. In that case the getter returns whatever value was stored.
          WorkerGrpc.destroyedMethod = getDestroyedMethod =
              io.grpc.MethodDescriptor.<com.google.protobuf.UInt64Value, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "Destroyed"))
              .g(true)
              .d(zh.d_2.b(
                  com.google.protobuf.UInt64Value.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("Destroyed"))
              .a();
        }
      }
    }
    return getDestroyedMethod;
  }

  /**
   * Caches the descriptor for SendBalanceNotificationTo, with BalanceNotificationRequest as the
   * request type. The field name keeps the method's send prefix and To suffix.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.BalanceNotificationRequest,
      com.google.protobuf.Empty> sendBalanceNotificationToMethod;

  /**
   * The full name here is protos.Worker/SendBalanceNotificationTo.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendBalanceNotificationTo",
      requestType = WorkerOuterClass.BalanceNotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.BalanceNotificationRequest,
      com.google.protobuf.Empty> getSendBalanceNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.BalanceNotificationRequest, com.google.protobuf.Empty> getSendBalanceNotificationToMethod;
    if ((getSendBalanceNotificationToMethod = WorkerGrpc.sendBalanceNotificationToMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendBalanceNotificationToMethod = WorkerGrpc.sendBalanceNotificationToMethod) == null) {
          // The supplier name "SendBalanceNotificationTo" is what WorkerMethodDescriptorSupplier.c
          // later passes to findMethodByName. A spelling mismatch would leave that lookup
          // returning null for this method while the descriptor itself still builds.
          WorkerGrpc.sendBalanceNotificationToMethod = getSendBalanceNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.BalanceNotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendBalanceNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.BalanceNotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendBalanceNotificationTo"))
              .a();
        }
      }
    }
    return getSendBalanceNotificationToMethod;
  }

  /**
   * Caches the SendRechargeNotificationTo descriptor, with RechargeNotificationRequest as the
   * request type.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.RechargeNotificationRequest,
      com.google.protobuf.Empty> sendRechargeNotificationToMethod;

  /**
   * The full name here is protos.Worker/SendRechargeNotificationTo. It is registered under
   * METHODID_RECHARGE_NOTIFICATION, which is 5.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendRechargeNotificationTo",
      requestType = WorkerOuterClass.RechargeNotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.RechargeNotificationRequest,
      com.google.protobuf.Empty> getSendRechargeNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.RechargeNotificationRequest, com.google.protobuf.Empty> getSendRechargeNotificationToMethod;
    if ((getSendRechargeNotificationToMethod = WorkerGrpc.sendRechargeNotificationToMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendRechargeNotificationToMethod = WorkerGrpc.sendRechargeNotificationToMethod) == null) {
          // The build mirrors the others. Only the request type and the name string differ, and
          // the response side is again the default Empty.
          WorkerGrpc.sendRechargeNotificationToMethod = getSendRechargeNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.RechargeNotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendRechargeNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.RechargeNotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendRechargeNotificationTo"))
              .a();
        }
      }
    }
    return getSendRechargeNotificationToMethod;
  }

  /**
   * Caches the SendConnectOfflineNotificationTo descriptor, with ConnectOfflineNotificationRequest
   * as the request type.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.ConnectOfflineNotificationRequest,
      com.google.protobuf.Empty> sendConnectOfflineNotificationToMethod;

  /**
   * The full name here is protos.Worker/SendConnectOfflineNotificationTo. Its handler ID is 6.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendConnectOfflineNotificationTo",
      requestType = WorkerOuterClass.ConnectOfflineNotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.ConnectOfflineNotificationRequest,
      com.google.protobuf.Empty> getSendConnectOfflineNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.ConnectOfflineNotificationRequest, com.google.protobuf.Empty> getSendConnectOfflineNotificationToMethod;
    if ((getSendConnectOfflineNotificationToMethod = WorkerGrpc.sendConnectOfflineNotificationToMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendConnectOfflineNotificationToMethod = WorkerGrpc.sendConnectOfflineNotificationToMethod) == null) {
          // The offline and online methods have distinct request types, so exchanging their
          // descriptors in WorkerImplBase.a would make the casts in MethodHandlers.a fail at
          // runtime.
          WorkerGrpc.sendConnectOfflineNotificationToMethod = getSendConnectOfflineNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.ConnectOfflineNotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendConnectOfflineNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.ConnectOfflineNotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendConnectOfflineNotificationTo"))
              .a();
        }
      }
    }
    return getSendConnectOfflineNotificationToMethod;
  }

  /**
   * Caches the SendConnectOnlineNotificationTo descriptor, with ConnectOnlineNotificationRequest
   * as the request type. It is the last field whose name follows the send…To…Method pattern before
   * the naming changes.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.ConnectOnlineNotificationRequest,
      com.google.protobuf.Empty> sendConnectOnlineNotificationToMethod;

  /**
   * The full name here is protos.Worker/SendConnectOnlineNotificationTo, and its handler ID is 7.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendConnectOnlineNotificationTo",
      requestType = WorkerOuterClass.ConnectOnlineNotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.ConnectOnlineNotificationRequest,
      com.google.protobuf.Empty> getSendConnectOnlineNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.ConnectOnlineNotificationRequest, com.google.protobuf.Empty> getSendConnectOnlineNotificationToMethod;
    if ((getSendConnectOnlineNotificationToMethod = WorkerGrpc.sendConnectOnlineNotificationToMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendConnectOnlineNotificationToMethod = WorkerGrpc.sendConnectOnlineNotificationToMethod) == null) {
          // The build follows the shared pattern and stores the result in
          // sendConnectOnlineNotificationToMethod.
          WorkerGrpc.sendConnectOnlineNotificationToMethod = getSendConnectOnlineNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.ConnectOnlineNotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendConnectOnlineNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.ConnectOnlineNotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendConnectOnlineNotificationTo"))
              .a();
        }
      }
    }
    return getSendConnectOnlineNotificationToMethod;
  }

  /**
   * This field backs getSendUserInfoNotificationToMethod. Its name drops the send prefix and To
   * suffix that the getter and the proto method carry, so a search by the getter's name will not
   * find it.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.UserInfoNotificationRequest,
      com.google.protobuf.Empty> userInfoNotificationMethod;

  /**
   * The full name here is protos.Worker/SendUserInfoNotificationTo, even though the backing field
   * is named userInfoNotificationMethod.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendUserInfoNotificationTo",
      requestType = WorkerOuterClass.UserInfoNotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.UserInfoNotificationRequest,
      com.google.protobuf.Empty> getSendUserInfoNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.UserInfoNotificationRequest, com.google.protobuf.Empty> getSendUserInfoNotificationToMethod;
    // Both checks and the assignment use userInfoNotificationMethod, so renaming the field means
    // changing all three places in this method.
    if ((getSendUserInfoNotificationToMethod = WorkerGrpc.userInfoNotificationMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendUserInfoNotificationToMethod = WorkerGrpc.userInfoNotificationMethod) == null) {
          // The request side uses the default UserInfoNotificationRequest. The supplier keeps the
          // full proto name "SendUserInfoNotificationTo", not the shortened field name.
          WorkerGrpc.userInfoNotificationMethod = getSendUserInfoNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.UserInfoNotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendUserInfoNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.UserInfoNotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendUserInfoNotificationTo"))
              .a();
        }
      }
    }
    return getSendUserInfoNotificationToMethod;
  }

  /**
   * This field backs getSendMemberInfoNotificationToMethod and also has the shortened naming. Its
   * request type is MemberInfoNotificationRequest.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.MemberInfoNotificationRequest,
      com.google.protobuf.Empty> memberInfoNotificationMethod;

  /**
   * The full name here is protos.Worker/SendMemberInfoNotificationTo, and its handler ID is 9.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendMemberInfoNotificationTo",
      requestType = WorkerOuterClass.MemberInfoNotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.MemberInfoNotificationRequest,
      com.google.protobuf.Empty> getSendMemberInfoNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.MemberInfoNotificationRequest, com.google.protobuf.Empty> getSendMemberInfoNotificationToMethod;
    // This reads memberInfoNotificationMethod, the shortened field, and does not read a field
    // named after the getter.
    if ((getSendMemberInfoNotificationToMethod = WorkerGrpc.memberInfoNotificationMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendMemberInfoNotificationToMethod = WorkerGrpc.memberInfoNotificationMethod) == null) {
          // The build gives the default MemberInfoNotificationRequest and the name
          // "SendMemberInfoNotificationTo" to both the descriptor and its supplier.
          WorkerGrpc.memberInfoNotificationMethod = getSendMemberInfoNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.MemberInfoNotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendMemberInfoNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.MemberInfoNotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendMemberInfoNotificationTo"))
              .a();
        }
      }
    }
    return getSendMemberInfoNotificationToMethod;
  }

  /**
   * This field backs getSendGrowthInfoNotificationToMethod, with GrowthInfoNotificationRequest as
   * the request type.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.GrowthInfoNotificationRequest,
      com.google.protobuf.Empty> growthInfoNotificationMethod;

  /**
   * The full name here is protos.Worker/SendGrowthInfoNotificationTo, and its handler ID is 10.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendGrowthInfoNotificationTo",
      requestType = WorkerOuterClass.GrowthInfoNotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.GrowthInfoNotificationRequest,
      com.google.protobuf.Empty> getSendGrowthInfoNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.GrowthInfoNotificationRequest, com.google.protobuf.Empty> getSendGrowthInfoNotificationToMethod;
    if ((getSendGrowthInfoNotificationToMethod = WorkerGrpc.growthInfoNotificationMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendGrowthInfoNotificationToMethod = WorkerGrpc.growthInfoNotificationMethod) == null) {
          // The build follows the same double-checked pattern. The descriptor goes into
          // growthInfoNotificationMethod.
          WorkerGrpc.growthInfoNotificationMethod = getSendGrowthInfoNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.GrowthInfoNotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendGrowthInfoNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.GrowthInfoNotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendGrowthInfoNotificationTo"))
              .a();
        }
      }
    }
    return getSendGrowthInfoNotificationToMethod;
  }

  /**
   * This field backs getSendMedalDoneNotificationToMethod, with MedalDoneNotificationRequest as
   * the request type.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.MedalDoneNotificationRequest,
      com.google.protobuf.Empty> medalDoneNotificationMethod;

  /**
   * The full name here is protos.Worker/SendMedalDoneNotificationTo, and its handler ID is 11.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendMedalDoneNotificationTo",
      requestType = WorkerOuterClass.MedalDoneNotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.MedalDoneNotificationRequest,
      com.google.protobuf.Empty> getSendMedalDoneNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.MedalDoneNotificationRequest, com.google.protobuf.Empty> getSendMedalDoneNotificationToMethod;
    if ((getSendMedalDoneNotificationToMethod = WorkerGrpc.medalDoneNotificationMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendMedalDoneNotificationToMethod = WorkerGrpc.medalDoneNotificationMethod) == null) {
          // Only the request type and the method name distinguish this build from the others
          // around it. The response side stays the default Empty.
          WorkerGrpc.medalDoneNotificationMethod = getSendMedalDoneNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.MedalDoneNotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendMedalDoneNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.MedalDoneNotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendMedalDoneNotificationTo"))
              .a();
        }
      }
    }
    return getSendMedalDoneNotificationToMethod;
  }

  /**
   * This field backs getSendNewMessageNotificationToMethod, with NewMessageNotificationRequest as
   * the request type.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.NewMessageNotificationRequest,
      com.google.protobuf.Empty> newMessageNotificationMethod;

  /**
   * The full name here is protos.Worker/SendNewMessageNotificationTo, and its handler ID is 12.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendNewMessageNotificationTo",
      requestType = WorkerOuterClass.NewMessageNotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.NewMessageNotificationRequest,
      com.google.protobuf.Empty> getSendNewMessageNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.NewMessageNotificationRequest, com.google.protobuf.Empty> getSendNewMessageNotificationToMethod;
    if ((getSendNewMessageNotificationToMethod = WorkerGrpc.newMessageNotificationMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendNewMessageNotificationToMethod = WorkerGrpc.newMessageNotificationMethod) == null) {
          // The build stores the result in newMessageNotificationMethod, and every later call
          // returns that cached instance.
          WorkerGrpc.newMessageNotificationMethod = getSendNewMessageNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.NewMessageNotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendNewMessageNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.NewMessageNotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendNewMessageNotificationTo"))
              .a();
        }
      }
    }
    return getSendNewMessageNotificationToMethod;
  }

  /**
   * This field backs getSendTaskAwardNotificationToMethod, with TaskAwardNotificationRequest as
   * the request type.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.TaskAwardNotificationRequest,
      com.google.protobuf.Empty> taskAwardNotificationMethod;

  /**
   * The full name here is protos.Worker/SendTaskAwardNotificationTo, and its handler ID is 13.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendTaskAwardNotificationTo",
      requestType = WorkerOuterClass.TaskAwardNotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.TaskAwardNotificationRequest,
      com.google.protobuf.Empty> getSendTaskAwardNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.TaskAwardNotificationRequest, com.google.protobuf.Empty> getSendTaskAwardNotificationToMethod;
    if ((getSendTaskAwardNotificationToMethod = WorkerGrpc.taskAwardNotificationMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendTaskAwardNotificationToMethod = WorkerGrpc.taskAwardNotificationMethod) == null) {
          // The build follows the shared pattern. The supplier's name string matches the
          // annotation's method part.
          WorkerGrpc.taskAwardNotificationMethod = getSendTaskAwardNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.TaskAwardNotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendTaskAwardNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.TaskAwardNotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendTaskAwardNotificationTo"))
              .a();
        }
      }
    }
    return getSendTaskAwardNotificationToMethod;
  }

  /**
   * Caches the SendNotificationTo descriptor. Its request type, NotificationRequest, is shared
   * with SendPartyGameNotificationTo, so the two descriptors differ only in their names and
   * suppliers.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.NotificationRequest,
      com.google.protobuf.Empty> sendNotificationToMethod;

  /**
   * The full name here is protos.Worker/SendNotificationTo, and its handler ID is 14.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendNotificationTo",
      requestType = WorkerOuterClass.NotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.NotificationRequest,
      com.google.protobuf.Empty> getSendNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.NotificationRequest, com.google.protobuf.Empty> getSendNotificationToMethod;
    if ((getSendNotificationToMethod = WorkerGrpc.sendNotificationToMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendNotificationToMethod = WorkerGrpc.sendNotificationToMethod) == null) {
          // The build uses the default NotificationRequest, the same request default that
          // getSendPartyGameNotificationToMethod passes.
          WorkerGrpc.sendNotificationToMethod = getSendNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.NotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.NotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendNotificationTo"))
              .a();
        }
      }
    }
    return getSendNotificationToMethod;
  }

  /**
   * This field backs getSendPartyGameNotificationToMethod. Its type parameters are identical to
   * sendNotificationToMethod's, so the compiler cannot catch the two fields being mixed up.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.NotificationRequest,
      com.google.protobuf.Empty> partyGameNotificationMethod;

  /**
   * The full name here is protos.Worker/SendPartyGameNotificationTo, and its handler ID is 15.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendPartyGameNotificationTo",
      requestType = WorkerOuterClass.NotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.NotificationRequest,
      com.google.protobuf.Empty> getSendPartyGameNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.NotificationRequest, com.google.protobuf.Empty> getSendPartyGameNotificationToMethod;
    if ((getSendPartyGameNotificationToMethod = WorkerGrpc.partyGameNotificationMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendPartyGameNotificationToMethod = WorkerGrpc.partyGameNotificationMethod) == null) {
          // The request and reply types are the same as SendNotificationTo's. The method name
          // "SendPartyGameNotificationTo" is the only thing that separates the two calls.
          WorkerGrpc.partyGameNotificationMethod = getSendPartyGameNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.NotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendPartyGameNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.NotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendPartyGameNotificationTo"))
              .a();
        }
      }
    }
    return getSendPartyGameNotificationToMethod;
  }

  /**
   * This field backs getSendInviteAutoFollowNotificationToMethod, with
   * InviteAutoFollowNotificationRequest as the request type.
   */
  public static volatile io.grpc.MethodDescriptor<WorkerOuterClass.InviteAutoFollowNotificationRequest,
      com.google.protobuf.Empty> inviteAutoFollowNotificationMethod;

  /**
   * The full name here is protos.Worker/SendInviteAutoFollowNotificationTo. It is the last of the
   * seventeen methods, with handler ID 16.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SendInviteAutoFollowNotificationTo",
      requestType = WorkerOuterClass.InviteAutoFollowNotificationRequest.class,
      responseType = com.google.protobuf.Empty.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<WorkerOuterClass.InviteAutoFollowNotificationRequest,
      com.google.protobuf.Empty> getSendInviteAutoFollowNotificationToMethod() {
    io.grpc.MethodDescriptor<WorkerOuterClass.InviteAutoFollowNotificationRequest, com.google.protobuf.Empty> getSendInviteAutoFollowNotificationToMethod;
    if ((getSendInviteAutoFollowNotificationToMethod = WorkerGrpc.inviteAutoFollowNotificationMethod) == null) {
      synchronized (WorkerGrpc.class) {
        if ((getSendInviteAutoFollowNotificationToMethod = WorkerGrpc.inviteAutoFollowNotificationMethod) == null) {
          // The build follows the shared pattern. It is the final descriptor that
          // getServiceDescriptor and WorkerImplBase.a add.
          WorkerGrpc.inviteAutoFollowNotificationMethod = getSendInviteAutoFollowNotificationToMethod =
              io.grpc.MethodDescriptor.<WorkerOuterClass.InviteAutoFollowNotificationRequest, com.google.protobuf.Empty>p()
              .i(io.grpc.MethodDescriptor.MethodType.UNARY)
              .b(io.grpc.MethodDescriptor.d(SERVICE_NAME, "SendInviteAutoFollowNotificationTo"))
              .g(true)
              .d(zh.d_2.b(
                  WorkerOuterClass.InviteAutoFollowNotificationRequest.getDefaultInstance()))
              .e(zh.d_2.b(
                  com.google.protobuf.Empty.getDefaultInstance()))
              .h(new WorkerMethodDescriptorSupplier("SendInviteAutoFollowNotificationTo"))
              .a();
        }
      }
    }
    return getSendInviteAutoFollowNotificationToMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static WorkerStub newStub(io.grpc.Channel channel) {
    // The channel goes to AbstractAsyncStub.d together with an anonymous StubFactory. That
    // factory's a method and WorkerStub.a are the two shown places that construct a WorkerStub.
    return io.grpc.stub.AbstractAsyncStub.d(
        new io.grpc.stub.AbstractStub.StubFactory<WorkerStub>() {
          @Override
          public WorkerStub a(
              io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            // The parameter channel shadows newStub's own argument, so the stub is built from
            // whatever channel and options are passed to a, not from the value captured by
            // newStub.
            return new WorkerStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static WorkerBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // The blocking variant works like newStub, pairing the channel with a factory for
    // WorkerBlockingStub and passing both to AbstractBlockingStub.d.
    return AbstractBlockingStub.d(
        new io.grpc.stub.AbstractStub.StubFactory<WorkerBlockingStub>() {
          @Override
          public WorkerBlockingStub a(
              io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            // As in newStub, the inner channel parameter shadows the outer one, and the factory
            // forwards both arguments unchanged.
            return new WorkerBlockingStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static WorkerFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // The future variant pairs the channel with a WorkerFutureStub factory and passes both to
    // AbstractFutureStub.d.
    return AbstractFutureStub.d(
        new io.grpc.stub.AbstractStub.StubFactory<WorkerFutureStub>() {
          @Override
          public WorkerFutureStub a(
              io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
            // This builds a WorkerFutureStub from the channel and options the factory receives.
            return new WorkerFutureStub(channel, callOptions);
          }
        }, channel);
  }

  /**
   * This is the server-side base. An implementation extends it and overrides the RPC methods it
   * handles. Its final a method then registers all seventeen methods, each with a handler that
   * calls back into the subclass instance.
   */
  public static abstract class WorkerImplBase implements io.grpc.BindableService {

    /**
     * <pre>
     * 剔除
     * </pre>
     */
    public void kickOut(WorkerOuterClass.KickOutRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // The default body ignores the request and passes only this method's descriptor and the
      // observer to ServerCalls.f. An override replaces the whole body and can reply only through
      // responseObserver, since the method returns void.
      io.grpc.stub.ServerCalls.f(getKickOutMethod(), responseObserver);
    }

    /**
     * <pre>
     * 过期
     * </pre>
     */
    public void expired(com.google.protobuf.UInt64Value request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // The request is a bare UInt64Value, so an override reads its single value field. Destroyed
      // receives the same type.
      io.grpc.stub.ServerCalls.f(getExpiredMethod(), responseObserver);
    }

    /**
     * <pre>
     * 禁言
     * </pre>
     */
    public void ban(WorkerOuterClass.BanRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // The default ignores the BanRequest and hands only the Ban descriptor and the observer to
      // ServerCalls.f.
      io.grpc.stub.ServerCalls.f(getBanMethod(), responseObserver);
    }

    /**
     * <pre>
     * 销毁
     * </pre>
     */
    public void destroyed(com.google.protobuf.UInt64Value request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is the second UInt64Value method. MethodHandlers.a reaches it under
      // METHODID_DESTROYED, which is 3.
      io.grpc.stub.ServerCalls.f(getDestroyedMethod(), responseObserver);
    }

    /**
     * <pre>
     * 余额消息
     * </pre>
     */
    public void sendBalanceNotificationTo(WorkerOuterClass.BalanceNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // Under METHODID_SEND_BALANCE_NOTIFICATION, which is 4, MethodHandlers.a casts the request
      // to BalanceNotificationRequest and calls this method.
      io.grpc.stub.ServerCalls.f(getSendBalanceNotificationToMethod(), responseObserver);
    }

    /**
     * <pre>
     * 充值消息
     * </pre>
     */
    public void sendRechargeNotificationTo(WorkerOuterClass.RechargeNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is reached under METHODID_RECHARGE_NOTIFICATION, which is 5. The default never reads
      // the request.
      io.grpc.stub.ServerCalls.f(getSendRechargeNotificationToMethod(), responseObserver);
    }

    /**
     * <pre>
     * 连接下线
     * </pre>
     */
    public void sendConnectOfflineNotificationTo(WorkerOuterClass.ConnectOfflineNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is reached under ID 6 with a ConnectOfflineNotificationRequest.
      io.grpc.stub.ServerCalls.f(getSendConnectOfflineNotificationToMethod(), responseObserver);
    }

    /**
     * <pre>
     * 连接上线
     * </pre>
     */
    public void sendConnectOnlineNotificationTo(WorkerOuterClass.ConnectOnlineNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is reached under ID 7 with a ConnectOnlineNotificationRequest.
      io.grpc.stub.ServerCalls.f(getSendConnectOnlineNotificationToMethod(), responseObserver);
    }

    /**
     * <pre>
     * 用户信息变更
     * </pre>
     */
    public void sendUserInfoNotificationTo(WorkerOuterClass.UserInfoNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is reached under ID 8. The descriptor it passes comes from the getter backed by
      // userInfoNotificationMethod.
      io.grpc.stub.ServerCalls.f(getSendUserInfoNotificationToMethod(), responseObserver);
    }

    /**
     * <pre>
     * 成员信息变更
     * </pre>
     */
    public void sendMemberInfoNotificationTo(WorkerOuterClass.MemberInfoNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is reached under ID 9 with a MemberInfoNotificationRequest.
      io.grpc.stub.ServerCalls.f(getSendMemberInfoNotificationToMethod(), responseObserver);
    }

    /**
     * <pre>
     * 成长值变更
     * </pre>
     */
    public void sendGrowthInfoNotificationTo(WorkerOuterClass.GrowthInfoNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is reached under ID 10 with a GrowthInfoNotificationRequest.
      io.grpc.stub.ServerCalls.f(getSendGrowthInfoNotificationToMethod(), responseObserver);
    }

    /**
     * <pre>
     * 勋章完成
     * </pre>
     */
    public void sendMedalDoneNotificationTo(WorkerOuterClass.MedalDoneNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is reached under ID 11 with a MedalDoneNotificationRequest.
      io.grpc.stub.ServerCalls.f(getSendMedalDoneNotificationToMethod(), responseObserver);
    }

    /**
     * <pre>
     * 新消息
     * </pre>
     */
    public void sendNewMessageNotificationTo(WorkerOuterClass.NewMessageNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is reached under ID 12 with a NewMessageNotificationRequest.
      io.grpc.stub.ServerCalls.f(getSendNewMessageNotificationToMethod(), responseObserver);
    }

    /**
     * <pre>
     * 任务领取结果
     * </pre>
     */
    public void sendTaskAwardNotificationTo(WorkerOuterClass.TaskAwardNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is reached under ID 13 with a TaskAwardNotificationRequest.
      io.grpc.stub.ServerCalls.f(getSendTaskAwardNotificationToMethod(), responseObserver);
    }

    /**
     * <pre>
     * 接受推送通知
     * </pre>
     */
    public void sendNotificationTo(WorkerOuterClass.NotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is reached under ID 14. It receives the same NotificationRequest type as
      // sendPartyGameNotificationTo, so an override must not rely on the request type to tell
      // which call it is handling.
      io.grpc.stub.ServerCalls.f(getSendNotificationToMethod(), responseObserver);
    }

    /**
     * <pre>
     * 组队游戏通知
     * </pre>
     */
    public void sendPartyGameNotificationTo(WorkerOuterClass.NotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is reached under ID 15. Only the method ID chosen at registration routes a
      // NotificationRequest here rather than to sendNotificationTo.
      io.grpc.stub.ServerCalls.f(getSendPartyGameNotificationToMethod(), responseObserver);
    }

    /**
     * <pre>
     * 邀请自动关注通知
     * </pre>
     */
    public void sendInviteAutoFollowNotificationTo(WorkerOuterClass.InviteAutoFollowNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is reached under ID 16, the highest method ID. The default passes the descriptor and
      // the observer to ServerCalls.f.
      io.grpc.stub.ServerCalls.f(getSendInviteAutoFollowNotificationToMethod(), responseObserver);
    }

    /**
     * The method is final, so subclasses cannot change how methods are registered. It starts from
     * getServiceDescriptor() and adds one entry per method, pairing the cached descriptor with a
     * MethodHandlers that holds this instance and the matching METHODID, in the same order as IDs
     * 0 to 16. MethodHandlers.a casts requests by ID, so a mismatched pair with different request
     * types would throw ClassCastException. Swapping IDs 14 and 15 would instead send
     * NotificationRequest calls to the other method without any error.
     */
    @Override public final ServerServiceDefinition a() {
      // getServiceDescriptor lists the same seventeen descriptors, so a method added to or removed
      // from one list must also be changed in the other for the two to stay aligned.
      return ServerServiceDefinition.a(getServiceDescriptor())
          .a(
            getKickOutMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.KickOutRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_KICK_OUT)))
          .a(
            getExpiredMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                com.google.protobuf.UInt64Value,
                com.google.protobuf.Empty>(
                  this, METHODID_EXPIRED)))
          .a(
            getBanMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.BanRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_BAN)))
          .a(
            getDestroyedMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                com.google.protobuf.UInt64Value,
                com.google.protobuf.Empty>(
                  this, METHODID_DESTROYED)))
          .a(
            getSendBalanceNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.BalanceNotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_SEND_BALANCE_NOTIFICATION)))
          .a(
            getSendRechargeNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.RechargeNotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_RECHARGE_NOTIFICATION)))
          .a(
            getSendConnectOfflineNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.ConnectOfflineNotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_CONNECT_OFFLINE_NOTIFICATION)))
          .a(
            getSendConnectOnlineNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.ConnectOnlineNotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_CONNECT_ONLINE_NOTIFICATION)))
          .a(
            getSendUserInfoNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.UserInfoNotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_USER_INFO_NOTIFICATION)))
          .a(
            getSendMemberInfoNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.MemberInfoNotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_MEMBER_INFO_NOTIFICATION)))
          .a(
            getSendGrowthInfoNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.GrowthInfoNotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_GROWTH_INFO_NOTIFICATION)))
          .a(
            getSendMedalDoneNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.MedalDoneNotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_MEDAL_DONE_NOTIFICATION)))
          .a(
            getSendNewMessageNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.NewMessageNotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_NEW_MESSAGE_NOTIFICATION)))
          .a(
            getSendTaskAwardNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.TaskAwardNotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_TASK_AWARD_NOTIFICATION)))
          .a(
            getSendNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.NotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_NOTIFICATION)))
          .a(
            getSendPartyGameNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.NotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_PARTY_GAME_NOTIFICATION)))
          .a(
            getSendInviteAutoFollowNotificationToMethod(),
            io.grpc.stub.ServerCalls.d(
              new MethodHandlers<
                WorkerOuterClass.InviteAutoFollowNotificationRequest,
                com.google.protobuf.Empty>(
                  this, METHODID_INVITE_AUTO_FOLLOW_NOTIFICATION)))
          .c();
    }
  }

  /**
   * This is the client stub whose methods return nothing. Each reply or error reaches the caller
   * only through the StreamObserver passed to the method.
   */
  public static final class WorkerStub extends io.grpc.stub.AbstractAsyncStub<WorkerStub> {
    public WorkerStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // Channel and options are forwarded unchanged to AbstractAsyncStub, and the stub keeps no
      // fields of its own.
      super(channel, callOptions);
    }

    /**
     * The override returns a new WorkerStub of this exact type for the channel and options it is
     * given, the same way the factory in newStub constructs one.
     */
    @Override
    public WorkerStub a(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new WorkerStub(channel, callOptions);
    }

    /**
     * <pre>
     * 剔除
     * </pre>
     */
    public void kickOut(WorkerOuterClass.KickOutRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // The call is created from the inherited c() and b() together with getKickOutMethod(), and
      // is then given to ClientCalls.e along with the request and the observer. Because this
      // method is void, the Empty reply can arrive only through responseObserver.
      ClientCalls.e(
          c().c(getKickOutMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 过期
     * </pre>
     */
    public void expired(com.google.protobuf.UInt64Value request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This follows the same pattern for Expired and sends a bare UInt64Value as the request.
      ClientCalls.e(
          c().c(getExpiredMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 禁言
     * </pre>
     */
    public void ban(WorkerOuterClass.BanRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // The Ban call is created with the cached Ban descriptor, so it shares one descriptor
      // instance with the blocking and future stubs.
      ClientCalls.e(
          c().c(getBanMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 销毁
     * </pre>
     */
    public void destroyed(com.google.protobuf.UInt64Value request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This sends a UInt64Value through the Destroyed descriptor. Only the descriptor, not the
      // request type, distinguishes it from expired.
      ClientCalls.e(
          c().c(getDestroyedMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 余额消息
     * </pre>
     */
    public void sendBalanceNotificationTo(WorkerOuterClass.BalanceNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is the same pattern as kickOut, with the SendBalanceNotificationTo descriptor.
      ClientCalls.e(
          c().c(getSendBalanceNotificationToMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 充值消息
     * </pre>
     */
    public void sendRechargeNotificationTo(WorkerOuterClass.RechargeNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is the same pattern as kickOut, with the SendRechargeNotificationTo descriptor.
      ClientCalls.e(
          c().c(getSendRechargeNotificationToMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 连接下线
     * </pre>
     */
    public void sendConnectOfflineNotificationTo(WorkerOuterClass.ConnectOfflineNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is the same pattern as kickOut, with the SendConnectOfflineNotificationTo descriptor.
      ClientCalls.e(
          c().c(getSendConnectOfflineNotificationToMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 连接上线
     * </pre>
     */
    public void sendConnectOnlineNotificationTo(WorkerOuterClass.ConnectOnlineNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is the same pattern as kickOut, with the SendConnectOnlineNotificationTo descriptor.
      ClientCalls.e(
          c().c(getSendConnectOnlineNotificationToMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 用户信息变更
     * </pre>
     */
    public void sendUserInfoNotificationTo(WorkerOuterClass.UserInfoNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is the same pattern as kickOut, with the SendUserInfoNotificationTo descriptor.
      ClientCalls.e(
          c().c(getSendUserInfoNotificationToMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 成员信息变更
     * </pre>
     */
    public void sendMemberInfoNotificationTo(WorkerOuterClass.MemberInfoNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is the same pattern as kickOut, with the SendMemberInfoNotificationTo descriptor.
      ClientCalls.e(
          c().c(getSendMemberInfoNotificationToMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 成长值变更
     * </pre>
     */
    public void sendGrowthInfoNotificationTo(WorkerOuterClass.GrowthInfoNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is the same pattern as kickOut, with the SendGrowthInfoNotificationTo descriptor.
      ClientCalls.e(
          c().c(getSendGrowthInfoNotificationToMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 勋章完成
     * </pre>
     */
    public void sendMedalDoneNotificationTo(WorkerOuterClass.MedalDoneNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is the same pattern as kickOut, with the SendMedalDoneNotificationTo descriptor.
      ClientCalls.e(
          c().c(getSendMedalDoneNotificationToMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 新消息
     * </pre>
     */
    public void sendNewMessageNotificationTo(WorkerOuterClass.NewMessageNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is the same pattern as kickOut, with the SendNewMessageNotificationTo descriptor.
      ClientCalls.e(
          c().c(getSendNewMessageNotificationToMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 任务领取结果
     * </pre>
     */
    public void sendTaskAwardNotificationTo(WorkerOuterClass.TaskAwardNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is the same pattern as kickOut, with the SendTaskAwardNotificationTo descriptor.
      ClientCalls.e(
          c().c(getSendTaskAwardNotificationToMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 接受推送通知
     * </pre>
     */
    public void sendNotificationTo(WorkerOuterClass.NotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This sends a NotificationRequest through the SendNotificationTo descriptor.
      ClientCalls.e(
          c().c(getSendNotificationToMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 组队游戏通知
     * </pre>
     */
    public void sendPartyGameNotificationTo(WorkerOuterClass.NotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This sends the same NotificationRequest type as sendNotificationTo, but through the
      // SendPartyGameNotificationTo descriptor, so the server dispatches it to a different
      // handler.
      ClientCalls.e(
          c().c(getSendPartyGameNotificationToMethod(), b()), request, responseObserver);
    }

    /**
     * <pre>
     * 邀请自动关注通知
     * </pre>
     */
    public void sendInviteAutoFollowNotificationTo(WorkerOuterClass.InviteAutoFollowNotificationRequest request,
        io.grpc.stub.StreamObserver<com.google.protobuf.Empty> responseObserver) {
      // This is the last async call, using the SendInviteAutoFollowNotificationTo descriptor.
      ClientCalls.e(
          c().c(getSendInviteAutoFollowNotificationToMethod(), b()), request, responseObserver);
    }
  }

  /**
   * This stub's methods return the protobuf Empty reply directly instead of taking an observer.
   */
  public static final class WorkerBlockingStub extends AbstractBlockingStub<WorkerBlockingStub> {
    public WorkerBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The constructor forwards to AbstractBlockingStub without change, and the stub keeps no
      // fields of its own.
      super(channel, callOptions);
    }

    @Override
    public WorkerBlockingStub a(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Returns a new WorkerBlockingStub for the given channel and options.
      return new WorkerBlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * 剔除
     * </pre>
     */
    public com.google.protobuf.Empty kickOut(WorkerOuterClass.KickOutRequest request) {
      // Unlike the async stub, the inherited c(), the descriptor, b() and the request are passed
      // to ClientCalls.j as separate arguments. The Empty it returns has no fields, so the
      // returned value carries nothing beyond the fact that the call returned.
      return ClientCalls.j(
          c(), getKickOutMethod(), b(), request);
    }

    /**
     * <pre>
     * 过期
     * </pre>
     */
    public com.google.protobuf.Empty expired(com.google.protobuf.UInt64Value request) {
      // The request is a bare UInt64Value, and the reply is the same field-less Empty.
      return ClientCalls.j(
          c(), getExpiredMethod(), b(), request);
    }

    /**
     * <pre>
     * 禁言
     * </pre>
     */
    public com.google.protobuf.Empty ban(WorkerOuterClass.BanRequest request) {
      // This is the same direct pattern with the Ban descriptor.
      return ClientCalls.j(
          c(), getBanMethod(), b(), request);
    }

    /**
     * <pre>
     * 销毁
     * </pre>
     */
    public com.google.protobuf.Empty destroyed(com.google.protobuf.UInt64Value request) {
      // This is the same direct pattern with the Destroyed descriptor.
      return ClientCalls.j(
          c(), getDestroyedMethod(), b(), request);
    }

    /**
     * <pre>
     * 余额消息
     * </pre>
     */
    public com.google.protobuf.Empty sendBalanceNotificationTo(WorkerOuterClass.BalanceNotificationRequest request) {
      // This is the same direct pattern with the SendBalanceNotificationTo descriptor.
      return ClientCalls.j(
          c(), getSendBalanceNotificationToMethod(), b(), request);
    }

    /**
     * <pre>
     * 充值消息
     * </pre>
     */
    public com.google.protobuf.Empty sendRechargeNotificationTo(WorkerOuterClass.RechargeNotificationRequest request) {
      // This is the same direct pattern with the SendRechargeNotificationTo descriptor.
      return ClientCalls.j(
          c(), getSendRechargeNotificationToMethod(), b(), request);
    }

    /**
     * <pre>
     * 连接下线
     * </pre>
     */
    public com.google.protobuf.Empty sendConnectOfflineNotificationTo(WorkerOuterClass.ConnectOfflineNotificationRequest request) {
      // This is the same direct pattern with the SendConnectOfflineNotificationTo descriptor.
      return ClientCalls.j(
          c(), getSendConnectOfflineNotificationToMethod(), b(), request);
    }

    /**
     * <pre>
     * 连接上线
     * </pre>
     */
    public com.google.protobuf.Empty sendConnectOnlineNotificationTo(WorkerOuterClass.ConnectOnlineNotificationRequest request) {
      // This is the same direct pattern with the SendConnectOnlineNotificationTo descriptor.
      return ClientCalls.j(
          c(), getSendConnectOnlineNotificationToMethod(), b(), request);
    }

    /**
     * <pre>
     * 用户信息变更
     * </pre>
     */
    public com.google.protobuf.Empty sendUserInfoNotificationTo(WorkerOuterClass.UserInfoNotificationRequest request) {
      // This is the same direct pattern with the SendUserInfoNotificationTo descriptor.
      return ClientCalls.j(
          c(), getSendUserInfoNotificationToMethod(), b(), request);
    }

    /**
     * <pre>
     * 成员信息变更
     * </pre>
     */
    public com.google.protobuf.Empty sendMemberInfoNotificationTo(WorkerOuterClass.MemberInfoNotificationRequest request) {
      // This is the same direct pattern with the SendMemberInfoNotificationTo descriptor.
      return ClientCalls.j(
          c(), getSendMemberInfoNotificationToMethod(), b(), request);
    }

    /**
     * <pre>
     * 成长值变更
     * </pre>
     */
    public com.google.protobuf.Empty sendGrowthInfoNotificationTo(WorkerOuterClass.GrowthInfoNotificationRequest request) {
      // This is the same direct pattern with the SendGrowthInfoNotificationTo descriptor.
      return ClientCalls.j(
          c(), getSendGrowthInfoNotificationToMethod(), b(), request);
    }

    /**
     * <pre>
     * 勋章完成
     * </pre>
     */
    public com.google.protobuf.Empty sendMedalDoneNotificationTo(WorkerOuterClass.MedalDoneNotificationRequest request) {
      // This is the same direct pattern with the SendMedalDoneNotificationTo descriptor.
      return ClientCalls.j(
          c(), getSendMedalDoneNotificationToMethod(), b(), request);
    }

    /**
     * <pre>
     * 新消息
     * </pre>
     */
    public com.google.protobuf.Empty sendNewMessageNotificationTo(WorkerOuterClass.NewMessageNotificationRequest request) {
      // This is the same direct pattern with the SendNewMessageNotificationTo descriptor.
      return ClientCalls.j(
          c(), getSendNewMessageNotificationToMethod(), b(), request);
    }

    /**
     * <pre>
     * 任务领取结果
     * </pre>
     */
    public com.google.protobuf.Empty sendTaskAwardNotificationTo(WorkerOuterClass.TaskAwardNotificationRequest request) {
      // This is the same direct pattern with the SendTaskAwardNotificationTo descriptor.
      return ClientCalls.j(
          c(), getSendTaskAwardNotificationToMethod(), b(), request);
    }

    /**
     * <pre>
     * 接受推送通知
     * </pre>
     */
    public com.google.protobuf.Empty sendNotificationTo(WorkerOuterClass.NotificationRequest request) {
      // This is the same direct pattern with the SendNotificationTo descriptor.
      return ClientCalls.j(
          c(), getSendNotificationToMethod(), b(), request);
    }

    /**
     * <pre>
     * 组队游戏通知
     * </pre>
     */
    public com.google.protobuf.Empty sendPartyGameNotificationTo(WorkerOuterClass.NotificationRequest request) {
      // This shares its request type with sendNotificationTo. Only the descriptor passed here
      // selects the party-game method.
      return ClientCalls.j(
          c(), getSendPartyGameNotificationToMethod(), b(), request);
    }

    /**
     * <pre>
     * 邀请自动关注通知
     * </pre>
     */
    public com.google.protobuf.Empty sendInviteAutoFollowNotificationTo(WorkerOuterClass.InviteAutoFollowNotificationRequest request) {
      // This is the same direct pattern with the SendInviteAutoFollowNotificationTo descriptor.
      return ClientCalls.j(
          c(), getSendInviteAutoFollowNotificationToMethod(), b(), request);
    }
  }

  /**
   * This stub's methods return a Guava ListenableFuture of Empty, so a caller can attach listeners
   * instead of passing an observer.
   */
  public static final class WorkerFutureStub extends AbstractFutureStub<WorkerFutureStub> {
    public WorkerFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      // The constructor forwards to AbstractFutureStub without change.
      super(channel, callOptions);
    }

    @Override
    public WorkerFutureStub a(
        io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      // Returns a new WorkerFutureStub for the given channel and options.
      return new WorkerFutureStub(channel, callOptions);
    }

    /**
     * <pre>
     * 剔除
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> kickOut(
        WorkerOuterClass.KickOutRequest request) {
      // As in the async stub, the call is created from c(), the descriptor and b(), and only that
      // call and the request go to ClientCalls.m. The reply arrives inside the returned future.
      return ClientCalls.m(
          c().c(getKickOutMethod(), b()), request);
    }

    /**
     * <pre>
     * 过期
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> expired(
        com.google.protobuf.UInt64Value request) {
      // This is the future-returning Expired call with a UInt64Value request.
      return ClientCalls.m(
          c().c(getExpiredMethod(), b()), request);
    }

    /**
     * <pre>
     * 禁言
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> ban(
        WorkerOuterClass.BanRequest request) {
      // This is the future-returning Ban call.
      return ClientCalls.m(
          c().c(getBanMethod(), b()), request);
    }

    /**
     * <pre>
     * 销毁
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> destroyed(
        com.google.protobuf.UInt64Value request) {
      // This is the future-returning Destroyed call with a UInt64Value request.
      return ClientCalls.m(
          c().c(getDestroyedMethod(), b()), request);
    }

    /**
     * <pre>
     * 余额消息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendBalanceNotificationTo(
        WorkerOuterClass.BalanceNotificationRequest request) {
      // This is the future-returning SendBalanceNotificationTo call.
      return ClientCalls.m(
          c().c(getSendBalanceNotificationToMethod(), b()), request);
    }

    /**
     * <pre>
     * 充值消息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendRechargeNotificationTo(
        WorkerOuterClass.RechargeNotificationRequest request) {
      // This is the future-returning SendRechargeNotificationTo call.
      return ClientCalls.m(
          c().c(getSendRechargeNotificationToMethod(), b()), request);
    }

    /**
     * <pre>
     * 连接下线
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendConnectOfflineNotificationTo(
        WorkerOuterClass.ConnectOfflineNotificationRequest request) {
      // This is the future-returning SendConnectOfflineNotificationTo call.
      return ClientCalls.m(
          c().c(getSendConnectOfflineNotificationToMethod(), b()), request);
    }

    /**
     * <pre>
     * 连接上线
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendConnectOnlineNotificationTo(
        WorkerOuterClass.ConnectOnlineNotificationRequest request) {
      // This is the future-returning SendConnectOnlineNotificationTo call.
      return ClientCalls.m(
          c().c(getSendConnectOnlineNotificationToMethod(), b()), request);
    }

    /**
     * <pre>
     * 用户信息变更
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendUserInfoNotificationTo(
        WorkerOuterClass.UserInfoNotificationRequest request) {
      // This is the future-returning SendUserInfoNotificationTo call.
      return ClientCalls.m(
          c().c(getSendUserInfoNotificationToMethod(), b()), request);
    }

    /**
     * <pre>
     * 成员信息变更
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendMemberInfoNotificationTo(
        WorkerOuterClass.MemberInfoNotificationRequest request) {
      // This is the future-returning SendMemberInfoNotificationTo call.
      return ClientCalls.m(
          c().c(getSendMemberInfoNotificationToMethod(), b()), request);
    }

    /**
     * <pre>
     * 成长值变更
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendGrowthInfoNotificationTo(
        WorkerOuterClass.GrowthInfoNotificationRequest request) {
      // This is the future-returning SendGrowthInfoNotificationTo call.
      return ClientCalls.m(
          c().c(getSendGrowthInfoNotificationToMethod(), b()), request);
    }

    /**
     * <pre>
     * 勋章完成
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendMedalDoneNotificationTo(
        WorkerOuterClass.MedalDoneNotificationRequest request) {
      // This is the future-returning SendMedalDoneNotificationTo call.
      return ClientCalls.m(
          c().c(getSendMedalDoneNotificationToMethod(), b()), request);
    }

    /**
     * <pre>
     * 新消息
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendNewMessageNotificationTo(
        WorkerOuterClass.NewMessageNotificationRequest request) {
      // This is the future-returning SendNewMessageNotificationTo call.
      return ClientCalls.m(
          c().c(getSendNewMessageNotificationToMethod(), b()), request);
    }

    /**
     * <pre>
     * 任务领取结果
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendTaskAwardNotificationTo(
        WorkerOuterClass.TaskAwardNotificationRequest request) {
      // This is the future-returning SendTaskAwardNotificationTo call.
      return ClientCalls.m(
          c().c(getSendTaskAwardNotificationToMethod(), b()), request);
    }

    /**
     * <pre>
     * 接受推送通知
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendNotificationTo(
        WorkerOuterClass.NotificationRequest request) {
      // This is the future-returning SendNotificationTo call with a NotificationRequest.
      return ClientCalls.m(
          c().c(getSendNotificationToMethod(), b()), request);
    }

    /**
     * <pre>
     * 组队游戏通知
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendPartyGameNotificationTo(
        WorkerOuterClass.NotificationRequest request) {
      // This is the future-returning SendPartyGameNotificationTo call with the same
      // NotificationRequest type as sendNotificationTo.
      return ClientCalls.m(
          c().c(getSendPartyGameNotificationToMethod(), b()), request);
    }

    /**
     * <pre>
     * 邀请自动关注通知
     * </pre>
     */
    public com.google.common.util.concurrent.ListenableFuture<com.google.protobuf.Empty> sendInviteAutoFollowNotificationTo(
        WorkerOuterClass.InviteAutoFollowNotificationRequest request) {
      // This is the future-returning SendInviteAutoFollowNotificationTo call.
      return ClientCalls.m(
          c().c(getSendInviteAutoFollowNotificationToMethod(), b()), request);
    }
  }

  /**
   * The handler IDs run without gaps from 0 to 16, in the order WorkerImplBase.a registers
   * methods. MethodHandlers.a switches on them, so each value must be unique and must match the
   * descriptor it is paired with.
   */
  public static final int METHODID_KICK_OUT = 0;
  public static final int METHODID_EXPIRED = 1;
  public static final int METHODID_BAN = 2;
  public static final int METHODID_DESTROYED = 3;
  /**
   * This is the only ID that keeps SEND in its name. The remaining notification IDs drop it, for
   * example METHODID_RECHARGE_NOTIFICATION.
   */
  public static final int METHODID_SEND_BALANCE_NOTIFICATION = 4;
  public static final int METHODID_RECHARGE_NOTIFICATION = 5;
  public static final int METHODID_CONNECT_OFFLINE_NOTIFICATION = 6;
  public static final int METHODID_CONNECT_ONLINE_NOTIFICATION = 7;
  public static final int METHODID_USER_INFO_NOTIFICATION = 8;
  public static final int METHODID_MEMBER_INFO_NOTIFICATION = 9;
  public static final int METHODID_GROWTH_INFO_NOTIFICATION = 10;
  public static final int METHODID_MEDAL_DONE_NOTIFICATION = 11;
  public static final int METHODID_NEW_MESSAGE_NOTIFICATION = 12;
  public static final int METHODID_TASK_AWARD_NOTIFICATION = 13;
  /**
   * IDs 14 and 15 both lead to methods whose request is NotificationRequest, so a swap between
   * them would not fail any cast.
   */
  public static final int METHODID_NOTIFICATION = 14;
  public static final int METHODID_PARTY_GAME_NOTIFICATION = 15;
  /**
   * This is the highest ID. A new method would need a new constant, a new case in MethodHandlers.a
   * and a matching entry in WorkerImplBase.a.
   */
  public static final int METHODID_INVITE_AUTO_FOLLOW_NOTIFICATION = 16;

  /**
   * One instance exists per registered method. It implements all four ServerCalls handler
   * interfaces, but only the unary entry a dispatches anything, and the streaming entry b always
   * throws.
   */
  public static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
          io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
          io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
          io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * This is the service instance that received the registration in WorkerImplBase.a, and every
     * dispatched call goes to it.
     */
    public final WorkerImplBase serviceImpl;
    /**
     * This is the method ID fixed at construction. Only values 0 to 16 match a case in a.
     */
    public final int methodId;

    /**
     * The constructor only stores its two arguments. It does not check whether methodId is in
     * range, so a bad ID shows up only when the first call reaches a.
     */
    public MethodHandlers(WorkerImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * The unchecked warning is suppressed because the observer casts from StreamObserver of Resp
     * to StreamObserver of Empty cannot be checked at runtime. The request casts are checked and
     * would throw ClassCastException if the ID and the descriptor were paired wrongly.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void a(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // Dispatch depends only on methodId, not on the runtime class of the request. This is what
      // lets two methods with the same NotificationRequest type reach different handlers.
      switch (methodId) {
        case METHODID_KICK_OUT:
          // For ID 0, the request is cast to KickOutRequest and passed, with the observer, to the
          // subclass's kickOut.
          serviceImpl.kickOut((WorkerOuterClass.KickOutRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_EXPIRED:
          // For ID 1, the request is cast to UInt64Value. ID 3 below makes the same cast but calls
          // destroyed instead.
          serviceImpl.expired((com.google.protobuf.UInt64Value) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_BAN:
          serviceImpl.ban((WorkerOuterClass.BanRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_DESTROYED:
          serviceImpl.destroyed((com.google.protobuf.UInt64Value) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_SEND_BALANCE_NOTIFICATION:
          serviceImpl.sendBalanceNotificationTo((WorkerOuterClass.BalanceNotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_RECHARGE_NOTIFICATION:
          serviceImpl.sendRechargeNotificationTo((WorkerOuterClass.RechargeNotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_CONNECT_OFFLINE_NOTIFICATION:
          serviceImpl.sendConnectOfflineNotificationTo((WorkerOuterClass.ConnectOfflineNotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_CONNECT_ONLINE_NOTIFICATION:
          serviceImpl.sendConnectOnlineNotificationTo((WorkerOuterClass.ConnectOnlineNotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_USER_INFO_NOTIFICATION:
          serviceImpl.sendUserInfoNotificationTo((WorkerOuterClass.UserInfoNotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_MEMBER_INFO_NOTIFICATION:
          serviceImpl.sendMemberInfoNotificationTo((WorkerOuterClass.MemberInfoNotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_GROWTH_INFO_NOTIFICATION:
          serviceImpl.sendGrowthInfoNotificationTo((WorkerOuterClass.GrowthInfoNotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_MEDAL_DONE_NOTIFICATION:
          serviceImpl.sendMedalDoneNotificationTo((WorkerOuterClass.MedalDoneNotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_NEW_MESSAGE_NOTIFICATION:
          serviceImpl.sendNewMessageNotificationTo((WorkerOuterClass.NewMessageNotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_TASK_AWARD_NOTIFICATION:
          serviceImpl.sendTaskAwardNotificationTo((WorkerOuterClass.TaskAwardNotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_NOTIFICATION:
          // For ID 14, a NotificationRequest goes to sendNotificationTo.
          serviceImpl.sendNotificationTo((WorkerOuterClass.NotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_PARTY_GAME_NOTIFICATION:
          // For ID 15, the same request type goes to sendPartyGameNotificationTo.
          serviceImpl.sendPartyGameNotificationTo((WorkerOuterClass.NotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        case METHODID_INVITE_AUTO_FOLLOW_NOTIFICATION:
          serviceImpl.sendInviteAutoFollowNotificationTo((WorkerOuterClass.InviteAutoFollowNotificationRequest) request,
              (io.grpc.stub.StreamObserver<com.google.protobuf.Empty>) responseObserver);
          break;
        // This is reached only when methodId falls outside 0 to 16. The error is thrown on the
        // calling thread, and no method on serviceImpl runs.
        default:
          throw new AssertionError();
      }
    }

    /**
     * This is the entry for the streaming handler interfaces. Every call throws AssertionError,
     * which matches the fact that all seventeen descriptors declare UNARY.
     */
    @Override
    public io.grpc.stub.StreamObserver<Req> b(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      throw new AssertionError();
    }
  }

  /**
   * Both descriptor suppliers share this base. a supplies the protobuf file descriptor and b finds
   * the Worker service inside it, so every lookup starts again from WorkerOuterClass.C().
   */
  public static abstract class WorkerBaseDescriptorSupplier
      implements zh.a_2, zh.c_2 {

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor a() {
      // Returns whatever FileDescriptor WorkerOuterClass.C() gives. Both this file lookup and the
      // service lookup in b depend on it.
      return WorkerOuterClass.C();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor b() {
      // findServiceByName takes the simple name "Worker", without the "protos." package part that
      // SERVICE_NAME includes. It returns null if the file has no such service, and every method
      // supplier's c would then fail when it dereferences that null.
      return a().findServiceByName("Worker");
    }
  }

  /**
   * This is the concrete, member-less form of the abstract base. getServiceDescriptor attaches one
   * instance of it to the service descriptor.
   */
  public static final class WorkerFileDescriptorSupplier
      extends WorkerBaseDescriptorSupplier {
  }

  /**
   * Each method descriptor gets one of these, created with the proto method name such as
   * "KickOut". It adds per-method lookup on top of the shared file and service lookups.
   */
  public static final class WorkerMethodDescriptorSupplier
      extends WorkerBaseDescriptorSupplier
      implements zh.b_2 {
    /**
     * This is the proto method name used for the lookup in c, and it must match the name in the
     * matching getter's builder chain.
     */
    public final String methodName;

    public WorkerMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    /**
     * Each call fetches the service again through b() and searches it by methodName, with no
     * caching. findMethodByName returns null for a name that is not in the service.
     */
    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor c() {
      return b().findMethodByName(methodName);
    }
  }

  /**
   * Caches the ServiceDescriptor for protos.Worker. It is null until getServiceDescriptor first
   * runs, and it is public and writable like the method descriptor fields.
   */
  public static volatile ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor once and caches it, using the same double-checked locking as the
   * method getters.
   */
  public static ServiceDescriptor getServiceDescriptor() {
    // A single volatile read into result, which is what gets returned, so the fast path never
    // reads the field twice.
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // This takes the same WorkerGrpc.class monitor as the method getters. Those getters are
      // called below while the lock is already held, and because Java monitors are reentrant,
      // their nested synchronized blocks do not deadlock.
      synchronized (WorkerGrpc.class) {
        result = serviceDescriptor;
        // This re-checks under the lock so that two threads arriving together do not each build a
        // separate service descriptor.
        if (result == null) {
          // The builder is named with SERVICE_NAME and given a WorkerFileDescriptorSupplier, then
          // all seventeen method getters are called in ID order. This forces every method
          // descriptor to be built, which means the first call here also fills every method field
          // that is still null.
          serviceDescriptor = result = ServiceDescriptor.d(SERVICE_NAME)
              .i(new WorkerFileDescriptorSupplier())
              .f(getKickOutMethod())
              .f(getExpiredMethod())
              .f(getBanMethod())
              .f(getDestroyedMethod())
              .f(getSendBalanceNotificationToMethod())
              .f(getSendRechargeNotificationToMethod())
              .f(getSendConnectOfflineNotificationToMethod())
              .f(getSendConnectOnlineNotificationToMethod())
              .f(getSendUserInfoNotificationToMethod())
              .f(getSendMemberInfoNotificationToMethod())
              .f(getSendGrowthInfoNotificationToMethod())
              .f(getSendMedalDoneNotificationToMethod())
              .f(getSendNewMessageNotificationToMethod())
              .f(getSendTaskAwardNotificationToMethod())
              .f(getSendNotificationToMethod())
              .f(getSendPartyGameNotificationToMethod())
              .f(getSendInviteAutoFollowNotificationToMethod())
              .g();
        }
      }
    }
    // Any later call returns the cached descriptor, which holds the method descriptor instances
    // that were in place at the moment of the build.
    return result;
  }
}
