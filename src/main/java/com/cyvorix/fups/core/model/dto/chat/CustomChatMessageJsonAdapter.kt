/*
 * Reads and writes CustomChatMessage as a JSON object with Moshi, handing each field to a child
 * adapter fetched once from the Moshi instance when this adapter is built. fromJson accepts the
 * names in any order and stores each value in a local. For each constructor parameter it finds, it
 * clears one bit of a mask. The mask then picks between the plain primary constructor and Kotlin's
 * synthetic defaults constructor, which is looked up by reflection once and cached in a volatile
 * field. originalInfoKey is applied to infoTemplate after construction, and toJson writes
 * infoTemplate back under that name.
 */
package com.cyvorix.fups.core.model.dto.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomChatMessageJsonAdapter(moshi: Moshi) : JsonAdapter<CustomChatMessage>() {
    /**
     * Cached reflective handle on the defaults constructor. It stays null until the first object
     * that lacks some parameter, and it is volatile so a handle stored by one thread is seen by
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<CustomChatMessage>? = null

    /**
     * selectName returns the position of a name in this list, so this order must match the branch
     * numbers in fromJson. Positions 0 to 26 must also follow the constructor's parameter order,
     * because position i maps to mask bit i. Names not listed give -1.
     */
    private val options = JsonReader.Options.of(
        "chatMessageId", "isFromMe", "isActive", "isDeleted", "isFailed", "recipientContact", "recipientGroup", "groupId", "messageType", "messageData", "infoMessageKey", "infoMessageParameters", "mediaData", "financialData", "parentMessage", "isStarred", "isGroupMessage", "createTime", "serverTime", "receiptDeviceTime", "readDeviceTime", "toUser", "fromUser", "isForward", "messageDeliveryStatus", "seenUserList", "deliveredUserList", "originalInfoKey"
    )
    /**
     * The third argument is the field name Moshi uses in lookup error messages. This adapter
     * serves every required string field and originalInfoKey, not only chatMessageId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet(), "chatMessageId")
    /**
     * Serves all seven Boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java, emptySet(), "isFromMe"
    )
    private val contactAdapter: JsonAdapter<CustomFupsContact> = moshi.adapter<CustomFupsContact>(
        CustomFupsContact::class.java,
        emptySet(), "recipientContact"
    )
    private val chatGroupAdapter: JsonAdapter<CustomChatGroup> = moshi.adapter<CustomChatGroup>(
        CustomChatGroup::class.java,
        emptySet(), "recipientGroup"
    )
    /**
     * Requested exactly like stringAdapter. It is kept apart because fromJson uses it for groupId
     * and infoMessageKey, where a null result is accepted and no check follows.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(), "groupId"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java, emptySet(), "messageType"
    )
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "infoMessageParameters"
    )
    private val mediaAdapter: JsonAdapter<CustomChatMessageMedia> =
        moshi.adapter<CustomChatMessageMedia>(
            CustomChatMessageMedia::class.java, emptySet<Annotation>(), "mediaData"
        )
    private val financialAdapter: JsonAdapter<CustomChatMesssageFinancial> =
        moshi.adapter<CustomChatMesssageFinancial>(
            CustomChatMesssageFinancial::class.java,
            emptySet<Annotation>(), "financialData"
        )
    /**
     * Same type as this adapter's own, so a nested parentMessage is parsed by whatever adapter
     * Moshi holds for CustomChatMessage, as deep as the JSON nests parents.
     */
    private val parentMessageAdapter : JsonAdapter<CustomChatMessage> =
        moshi.adapter<CustomChatMessage>(CustomChatMessage::class.java,
            emptySet<Annotation>(),"parentMessage")
    /**
     * Serves createTime, serverTime, receiptDeviceTime and readDeviceTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
        emptySet(), "createTime")
    private val deliveryStatusListAdapter: JsonAdapter<List<CustomChatMessageDeliveryStatus?>> =
        moshi.adapter<List<CustomChatMessageDeliveryStatus?>>(
            Types.newParameterizedType(
                List::class.java,
                CustomChatMessageDeliveryStatus::class.java
            ), emptySet(), "messageDeliveryStatus"
        )
    /**
     * Used for both seenUserList and deliveredUserList, which share the element type
     * CustomChatSeenInfo.
     */
    private val seenInfoListAdapter: JsonAdapter<List<CustomChatSeenInfo?>> =
        moshi.adapter<List<CustomChatSeenInfo?>>(
            Types.newParameterizedType(List::class.java, CustomChatSeenInfo::class.java),
            emptySet(), "seenUserList"
        )

    override fun fromJson(reader: JsonReader): CustomChatMessage {
        var chatMessageId: String? = null
        // These starting values only fill argument slots. When a field is missing, its mask bit
        // stays set and the defaults constructor replaces the value with the declared default.
        var isFromMe: Boolean? = false
        var isActive: Boolean? = false
        var isDeleted: Boolean? = false
        var isFailed: Boolean? = false
        // All 32 bits start set and reading field i clears bit i. A set bit below 27 therefore
        // marks a parameter missing from the JSON, which must take its default.
        var constructorMask = -1
        var recipientContact: CustomFupsContact? = null
        var recipientGroup: CustomChatGroup? = null
        var groupId: String? = null
        var messageType: Int? = 0
        var messageData: String? = null
        var infoMessageKey: String? = null
        var infoMessageParameters: List<String?>? = null
        var mediaData: CustomChatMessageMedia? = null
        var financialData: CustomChatMesssageFinancial? = null
        var parentMessage: CustomChatMessage? = null
        var isStarred: Boolean? = false
        var isGroupMessage: Boolean? = false
        var createTime: Long? = 0L
        var serverTime: Long? = 0
        var receiptDeviceTime: Long? = 0
        var readDeviceTime: Long? = 0
        var toUser: String? = null
        var fromUser: String? = null
        var isForward: Boolean? = false
        var messageDeliveryStatus: List<CustomChatMessageDeliveryStatus?>? = null
        var seenUserList: List<CustomChatSeenInfo?>? = null
        var deliveredUserList: List<CustomChatSeenInfo?>? = null
        var originalInfoKey: String? = null
        reader.beginObject()
        // A name repeated in the object is read again and its later value wins; clearing an
        // already-clear bit changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch reads one value and, for non-nullable parameters, rejects null
                // through Util.unexpectedNull, a JsonDataException naming the field and reader
                // path. It then clears its own bit; here 0xfffffffe clears bit 0.
                0 -> {
                    chatMessageId = stringAdapter.fromJson(reader)
                    if (chatMessageId == null) {
                        throw Util.unexpectedNull("chatMessageId", "chatMessageId", reader)
                    }
                    constructorMask = constructorMask and 0xfffffffe.toInt()
                }

                1 -> {
                    isFromMe = booleanAdapter.fromJson(reader)
                    if (isFromMe == null) {
                        throw Util.unexpectedNull("isFromMe", "isFromMe", reader)
                    }
                    constructorMask = constructorMask and 0xfffffffd.toInt()
                }

                2 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    if (isActive == null) {
                        throw Util.unexpectedNull("isActive", "isActive", reader)
                    }
                    constructorMask = constructorMask and 0xfffffffb.toInt()
                }

                3 -> {
                    isDeleted = booleanAdapter.fromJson(reader)
                    if (isDeleted == null) {
                        throw Util.unexpectedNull("isDeleted", "isDeleted", reader)
                    }
                    constructorMask = constructorMask and 0xfffffff7.toInt()
                }

                4 -> {
                    isFailed = booleanAdapter.fromJson(reader)
                    if (isFailed == null) {
                        throw Util.unexpectedNull("isFailed", "isFailed", reader)
                    }
                    constructorMask = constructorMask and 0xffffffef.toInt()
                }

                // Nullable parameters skip the null check. An explicit JSON null still counts as
                // present and clears bit 5, so null is passed instead of the default.
                5 -> {
                    recipientContact = contactAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffffdf.toInt()
                }

                6 -> {
                    recipientGroup = chatGroupAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffffbf.toInt()
                }

                7 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffff7f.toInt()
                }

                8 -> {
                    messageType = intAdapter.fromJson(reader)
                    if (messageType == null) {
                        throw Util.unexpectedNull("messageType", "messageType", reader)
                    }
                    constructorMask = constructorMask and 0xfffffeff.toInt()
                }

                9 -> {
                    messageData = stringAdapter.fromJson(reader)
                    if (messageData == null) {
                        throw Util.unexpectedNull("messageData", "messageData", reader)
                    }
                    constructorMask = constructorMask and 0xfffffdff.toInt()
                }

                10 -> {
                    infoMessageKey = nullableStringAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xfffffbff.toInt()
                }

                11 -> {
                    infoMessageParameters = stringListAdapter.fromJson(reader)
                    if (infoMessageParameters == null) {
                        throw Util.unexpectedNull("infoMessageParameters", "infoMessageParameters", reader)
                    }
                    constructorMask = constructorMask and 0xfffff7ff.toInt()
                }

                12 -> {
                    mediaData = mediaAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffefff.toInt()
                }

                13 -> {
                    financialData = financialAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffdfff.toInt()
                }

                14 -> {
                    parentMessage = parentMessageAdapter.fromJson(reader)
                    constructorMask = constructorMask and 0xffffbfff.toInt()
                }

                15 -> {
                    isStarred = booleanAdapter.fromJson(reader)
                    if (isStarred == null) {
                        throw Util.unexpectedNull("isStarred", "isStarred", reader)
                    }
                    constructorMask = constructorMask and 0xffff7fff.toInt()
                }

                16 -> {
                    isGroupMessage = booleanAdapter.fromJson(reader)
                    if (isGroupMessage == null) {
                        throw Util.unexpectedNull("isGroupMessage", "isGroupMessage", reader)
                    }
                    constructorMask = constructorMask and 0xfffeffff.toInt()
                }

                17 -> {
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw Util.unexpectedNull("createTime", "createTime", reader)
                    }
                    constructorMask = constructorMask and 0xfffdffff.toInt()
                }

                18 -> {
                    // 0xfffbffff is every bit except bit 18, matching serverTime's position 18 in
                    // options.
                    serverTime= longAdapter.fromJson(reader)
                    if (serverTime == null) {
                        throw Util.unexpectedNull("serverTime", "serverTime", reader)
                    }
                    constructorMask = constructorMask and 0xfffbffff.toInt()
                }

                19 -> {
                    receiptDeviceTime= longAdapter.fromJson(reader)
                    if (receiptDeviceTime == null) {
                        throw Util.unexpectedNull(
                            "receiptDeviceTime",
                            "receiptDeviceTime", reader
                        )
                    }
                    constructorMask = constructorMask and 0xfff7ffff.toInt()
                }

                20 -> {
                    readDeviceTime= longAdapter.fromJson(reader)
                    if (readDeviceTime == null) {
                        throw Util.unexpectedNull("readDeviceTime", "readDeviceTime", reader)
                    }
                    constructorMask = constructorMask and 0xffefffff.toInt()
                }

                21 -> {
                    toUser = stringAdapter.fromJson(reader)
                    if (toUser == null) {
                        throw Util.unexpectedNull("toUser", "toUser", reader)
                    }
                    constructorMask = constructorMask and 0xffdfffff.toInt()
                }

                22 -> {
                    fromUser = stringAdapter.fromJson(reader)
                    if (fromUser == null) {
                        throw Util.unexpectedNull("fromUser", "fromUser", reader)
                    }
                    constructorMask = constructorMask and 0xffbfffff.toInt()
                }

                23 -> {
                    isForward = booleanAdapter.fromJson(reader)
                    if (isForward == null) {
                        throw Util.unexpectedNull("isForward", "isForward", reader)
                    }
                    constructorMask = constructorMask and 0xff7fffff.toInt()
                }

                24 -> {
                    messageDeliveryStatus = deliveryStatusListAdapter.fromJson(reader)
                    if (messageDeliveryStatus == null) {
                        throw Util.unexpectedNull(
                            "messageDeliveryStatus",
                            "messageDeliveryStatus", reader
                        )
                    }
                    constructorMask = constructorMask and 0xfeffffff.toInt()
                }

                25 -> {
                    seenUserList = seenInfoListAdapter.fromJson(reader)
                    if (seenUserList == null) {
                        throw Util.unexpectedNull("seenUserList", "seenUserList", reader)
                    }
                    constructorMask = constructorMask and 0xfdffffff.toInt()
                }

                26 -> {
                    // Bit 26 is the last constructor bit; once all of 0 to 26 are clear, only bits
                    // 27 to 31 remain, giving 0xf8000000.
                    deliveredUserList = seenInfoListAdapter.fromJson(reader)
                    if (deliveredUserList == null) {
                        throw Util.unexpectedNull("deliveredUserList", "deliveredUserList", reader)
                    }
                    constructorMask = constructorMask and 0xfbffffff.toInt()
                }
                27-> {
                    // Not a constructor parameter, so the mask is left untouched
                    originalInfoKey = stringAdapter.fromJson(reader)
                    // A present originalInfoKey must not be null. When the name is absent, the
                    // local stays null and infoTemplate keeps its constructor value.
                    if (originalInfoKey == null) {
                        throw Util.unexpectedNull("originalInfoKey", "originalInfoKey", reader)
                    }
                }

                -1 -> {
                    // For an unknown name, skipName drops the key and skipValue drops its whole
                    // value, nested objects included, so extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter was read, so the primary constructor can be called directly
        val message = if (constructorMask == 0xf8000000.toInt()) {
            // The casts and !! cannot fail here. The mask equals 0xf8000000 only when all 27
            // branches ran, and each non-nullable branch has already thrown on null.
            CustomChatMessage(
                chatMessageId as String,
                isFromMe!!,
                isActive!!,
                isDeleted!!,
                isFailed!!,
                recipientContact,
                recipientGroup,
                groupId,
                messageType!!,
                messageData as String,
                infoMessageKey,
                infoMessageParameters as List<String>,
                mediaData,
                financialData,
                parentMessage,
                isStarred!!,
                isGroupMessage!!,
                createTime!!,
                serverTime!!,
                receiptDeviceTime!!,
                readDeviceTime!!,
                toUser as String,
                fromUser as String,
                isForward!!,
                messageDeliveryStatus as List<CustomChatMessageDeliveryStatus>,
                seenUserList as List<CustomChatSeenInfo>,
                deliveredUserList as List<CustomChatSeenInfo>,
            )
        } else {
            // Reads the volatile field once into a local so the null test and the call use the
            // same reference. Two threads that both see null each look up and store an equivalent
            // constructor.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Kotlin's synthetic defaults constructor takes the 27 parameters in declaration
                // order, with primitive types for non-null Boolean, Int and Long, then an Int mask
                // and a DefaultConstructorMarker. This type list, options, the branches and both
                // constructor calls must change together when CustomChatMessage gains or loses a
                // parameter.
                localConstructor = CustomChatMessage::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    CustomFupsContact::class.java,
                    CustomChatGroup::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    CustomChatMessageMedia::class.java,
                    CustomChatMesssageFinancial::class.java,
                    CustomChatMessage::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Stores the handle so later objects with missing fields skip the reflective
                    // lookup.
                    constructorRef = it
                }
            }
            // Example: JSON without isStarred leaves bit 15 set, giving a mask of 0xf8008000, so
            // the constructor uses isStarred's declared default rather than the false placeholder.
            // The final null fills the marker slot.
            localConstructor.newInstance(
                chatMessageId,
                isFromMe,
                isActive,
                isDeleted,
                isFailed,
                recipientContact,
                recipientGroup,
                groupId,
                messageType,
                messageData,
                infoMessageKey,
                infoMessageParameters,
                mediaData,
                financialData,
                parentMessage,
                isStarred,
                isGroupMessage,
                createTime,
                serverTime,
                receiptDeviceTime,
                readDeviceTime,
                toUser,
                fromUser,
                isForward,
                messageDeliveryStatus,
                seenUserList,
                deliveredUserList,
                constructorMask,
                null
            )
        }
        // Applies on either construction path; a null originalInfoKey leaves infoTemplate as the
        // constructor set it.
        return message.apply{
            this.infoTemplate = originalInfoKey ?: this.infoTemplate
        }
    }

    /**
     * Writes every field in the same order as options, nullable ones included, each through the
     * same child adapter fromJson reads it with.
     */
    override fun toJson(writer: JsonWriter, messageItem: CustomChatMessage?) {
        // Rejects null before beginObject, so nothing partial reaches the writer.
        if (messageItem == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chatMessageId")
        stringAdapter.toJson(writer, messageItem.chatMessageId)
        writer.name("isFromMe")
        booleanAdapter.toJson(writer, messageItem.isFromMe)
        writer.name("isActive")
        booleanAdapter.toJson(writer, messageItem.isActive)
        writer.name("isDeleted")
        booleanAdapter.toJson(writer, messageItem.isDeleted)
        writer.name("isFailed")
        booleanAdapter.toJson(writer, messageItem.isFailed)
        writer.name("recipientContact")
        contactAdapter.toJson(writer, messageItem.recipientContact)
        writer.name("recipientGroup")
        chatGroupAdapter.toJson(writer, messageItem.recipientGroup)
        writer.name("groupId")
        nullableStringAdapter.toJson(writer, messageItem.groupId)
        writer.name("messageType")
        // messageType and createTime are boxed explicitly for the generic adapters; the other Long
        // fields are boxed implicitly.
        intAdapter.toJson(writer, Integer.valueOf(messageItem.messageType))
        writer.name("messageData")
        stringAdapter.toJson(writer, messageItem.messageData)
        writer.name("infoMessageKey")
        nullableStringAdapter.toJson(writer, messageItem.infoMessageKey)
        writer.name("infoMessageParameters")
        stringListAdapter.toJson(writer, messageItem.infoMessageParameters)
        writer.name("mediaData")
        mediaAdapter.toJson(writer, messageItem.mediaData)
        writer.name("financialData")
        financialAdapter.toJson(writer, messageItem.financialData)
        writer.name("parentMessage")
        parentMessageAdapter.toJson(writer, messageItem.parentMessage)
        writer.name("isStarred")
        booleanAdapter.toJson(writer, messageItem.isStarred)
        writer.name("isGroupMessage")
        booleanAdapter.toJson(writer, messageItem.isGroupMessage)
        writer.name("createTime")
        longAdapter.toJson(writer, java.lang.Long.valueOf(messageItem.createTime))
        writer.name("serverTime")
        longAdapter.toJson(writer, messageItem.serverTime)
        writer.name("receiptDeviceTime")
        longAdapter.toJson(writer, messageItem.receiptDeviceTime)
        writer.name("readDeviceTime")
        longAdapter.toJson(writer, messageItem.readDeviceTime)
        writer.name("toUser")
        stringAdapter.toJson(writer, messageItem.toUser)
        writer.name("fromUser")
        stringAdapter.toJson(writer, messageItem.fromUser)
        writer.name("isForward")
        booleanAdapter.toJson(writer, messageItem.isForward)
        writer.name("messageDeliveryStatus")
        deliveryStatusListAdapter.toJson(writer, messageItem.messageDeliveryStatus)
        writer.name("seenUserList")
        seenInfoListAdapter.toJson(writer, messageItem.seenUserList)
        writer.name("deliveredUserList")
        seenInfoListAdapter.toJson(writer, messageItem.deliveredUserList)
        writer.name("originalInfoKey")
        // infoTemplate goes out under originalInfoKey, the name fromJson copies back into
        // infoTemplate after construction.
        stringAdapter.toJson(writer, messageItem.infoTemplate)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 39 fits the result exactly: 21 characters for the prefix, 17 for the type name
        // and 1 for the closing parenthesis.
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("CustomChatMessage").append(')')
        return sb.toString()
    }
}
