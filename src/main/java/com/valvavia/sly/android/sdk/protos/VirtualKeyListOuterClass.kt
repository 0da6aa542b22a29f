package com.valvavia.sly.android.sdk.protos

import com.google.protobuf.DescriptorProtos.DescriptorProto
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto
import com.google.protobuf.DescriptorProtos.FileDescriptorProto
import com.google.protobuf.Descriptors
import com.google.protobuf.DynamicMessage
import com.google.protobuf.Message

/**
 * The saved key layout as protobuf: a VirtualKeyList of KeyConfig messages whose fields carry the
 * names of VirtualKey's, so a KeyConfig's JSON form reads straight into a VirtualKey. The message
 * types are described here and handled as dynamic messages.
 */
object VirtualKeyListOuterClass {

    private val KEY_CONFIG_FIELDS = listOf(
        "type" to FieldDescriptorProto.Type.TYPE_INT32,
        "labelOne" to FieldDescriptorProto.Type.TYPE_STRING,
        "labelTwo" to FieldDescriptorProto.Type.TYPE_STRING,
        "primaryCode" to FieldDescriptorProto.Type.TYPE_INT32,
        "sizeGear" to FieldDescriptorProto.Type.TYPE_INT32,
        "leftMargin" to FieldDescriptorProto.Type.TYPE_FLOAT,
        "topMargin" to FieldDescriptorProto.Type.TYPE_FLOAT,
        "mode" to FieldDescriptorProto.Type.TYPE_INT32,
        "combinationWheel" to FieldDescriptorProto.Type.TYPE_MESSAGE,
        "frequencyValue" to FieldDescriptorProto.Type.TYPE_INT32,
        "combinationKeyMode" to FieldDescriptorProto.Type.TYPE_INT32,
        "combinationKeyTimeInterval" to FieldDescriptorProto.Type.TYPE_INT32,
        "openRightHalfScreenRocker" to FieldDescriptorProto.Type.TYPE_BOOL,
        "openLeftHalfScreenRocker" to FieldDescriptorProto.Type.TYPE_BOOL,
        "uiStyle" to FieldDescriptorProto.Type.TYPE_INT32
    )

    private val listDescriptor: Descriptors.Descriptor by lazy {
        fun field(name: String, number: Int, type: FieldDescriptorProto.Type, repeated: Boolean = false) =
            FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(if (repeated) FieldDescriptorProto.Label.LABEL_REPEATED else FieldDescriptorProto.Label.LABEL_OPTIONAL)
                .apply { if (type == FieldDescriptorProto.Type.TYPE_MESSAGE) setTypeName(".sly.KeyConfig") }
        val keyConfig = DescriptorProto.newBuilder().setName("KeyConfig")
        KEY_CONFIG_FIELDS.forEachIndexed { index, (name, type) ->
            keyConfig.addField(field(name, index + 1, type, type == FieldDescriptorProto.Type.TYPE_MESSAGE))
        }
        val list = DescriptorProto.newBuilder().setName("VirtualKeyList")
            .addField(field("keyConfig", 1, FieldDescriptorProto.Type.TYPE_MESSAGE, true))
        val file = FileDescriptorProto.newBuilder().setName("virtual_key_list.proto").setPackage("sly")
            .setSyntax("proto3").addMessageType(keyConfig).addMessageType(list).build()
        Descriptors.FileDescriptor.buildFrom(file, arrayOf()).findMessageTypeByName("VirtualKeyList")
    }

    class VirtualKeyList private constructor(message: DynamicMessage) {
        @Suppress("UNCHECKED_CAST")
        val keyConfigList: List<Message> = message.getField(listDescriptor.findFieldByName("keyConfig")) as List<Message>

        companion object {
            @JvmStatic
            fun parseFrom(bytes: ByteArray) = VirtualKeyList(DynamicMessage.parseFrom(listDescriptor, bytes))

            @JvmStatic
            fun newBuilder(): DynamicMessage.Builder = DynamicMessage.newBuilder(listDescriptor)
        }
    }
}
