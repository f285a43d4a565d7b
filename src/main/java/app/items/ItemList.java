/*
 * Holds a repeated list of DeviceRepository messages in protocol-buffer message form, with a
 * parsing constructor, size and write methods, and a Builder. PARSER creates messages through the
 * parsing constructor, and the Builder's mergeFromInput runs PARSER and merges into itself either
 * the result or the partial message carried by a parse exception. The message and the Builder each
 * keep a bit that records whether their items list is a private ArrayList they may still add to,
 * and a list is wrapped as unmodifiable before another object takes it.
 */
package app.items;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class ItemList extends pe.g_2
        implements pe.o_2 {
    /**
     * Shared entry point for reading a message; each call builds a new ItemList by running the
     * parsing constructor over the given input.
     */
    public static pe.b_2 PARSER = new pe.b_2() {
        @Override
        public final Object a(pe.d_2 input, pe.e_2 extensionRegistry) throws InvalidProtocolBufferException {
            return new ItemList(input, extensionRegistry);
        }
    };
    public static final ItemList DEFAULT_INSTANCE;

    static {
        // The default instance carries an empty immutable list, and Builder.mergeFrom recognises
        // it by identity and merges nothing from it.
        DEFAULT_INSTANCE = new ItemList();
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public List<DeviceRepository> items;
    public final pe.c_2 unknownFields;

    public ItemList(pe.g_2.a_2 builder) {
        super(0);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.u;
    }

    // Instantiate with a default constructor for DEFAULT_INSTANCE.
    public ItemList() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = pe.c_2.u;
    }

    /**
     * Reads tags until tag 0 or until the call for any other tag returns false, appending each
     * field-1 element to items; the list is frozen in the finally block even when parsing fails.
     */
    public ItemList(pe.d_2 input, pe.e_2 extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.items = Collections.emptyList();

        pe.c_2.b_2 unknownFields_ = new pe.c_2.b_2();
        CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.j(unknownFields_, 1);
        // Bit 1 is set once items has been replaced by a fresh ArrayList, so the first element
        // allocates the list and later elements reuse it.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                int tag = input.n();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!input.q(tag, unknownFieldsCodedOutput)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field number 1 with wire type 2 (1 shifted left by 3, or 2), the
                    // length-delimited encoding used for nested messages.
                    case 10: {//1
                        if ((mutable_bitField0_ & 1) != 1) {
                            this.items = new ArrayList<DeviceRepository>();
                            mutable_bitField0_ |= 1;
                        }
                        items.add((DeviceRepository) input.g(DeviceRepository.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels on the exception so that Builder.mergeFromInput
            // can still merge what was read before the failure.
            e.u = this;
            throw e;
        } catch (IOException e) {
            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(
                    e.getMessage());
            exception.u = this;
            throw exception;
        } finally {
            if ((mutable_bitField0_ & 1) == 1) {
                items = Collections.unmodifiableList(items);
            }
            try {
                unknownFieldsCodedOutput.i();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFields_.h();
            }
        }
    }

    @Override
    public void b(CodedOutputStream output)
            throws IOException {
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.o(1, items.get(i));
        }
        output.r(unknownFields);
    }

    @Override
    public int getSerializedSize() {
        // A stored -1 means not yet computed; any other value is returned as is, so the per-item
        // sizes are summed only once per message.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream
                    .d(1, items.get(i));
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No fields are checked here, so the first call records 1 and returns true; only a stored
        // 0 would return false.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public pe.n_2.a_2 newBuilderForType() {
        return new Builder();
    }

    @Override
    public pe.n_2.a_2 toBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    public static final class Builder extends pe.g_2.a_2
            implements pe.o_2 {
        /**
         * Bit 1 set means items is an ArrayList owned by this builder and open to appends; cleared
         * means the list may be shared with a built message or another ItemList.
         */
        public int bitField0_;
        public List<DeviceRepository> items =
                Collections.emptyList();

        @Override
        public pe.n_2 build() {
            ItemList result = buildPartial();
            if (!result.isInitialized()) {
                throw new UninitializedMessageException();
            }
            return result;
        }

        @Override
        public pe.a_2.a_3 c_5(pe.d_2 input, pe.e_2 extensionRegistry)
                throws IOException {
            mergeFromInput(input, extensionRegistry);
            return this;
        }

        /**
         * An owned list is wrapped as unmodifiable and bit 1 is cleared before the result takes
         * it, so the message and the builder share one read-only list and the next merge has to
         * copy it.
         */
        public ItemList buildPartial() {
            ItemList result = new ItemList(this);
            if ((bitField0_ & 1) == 1) {
                items = Collections.unmodifiableList(items);
                bitField0_ = (bitField0_ & ~1);
            }
            result.items = items;
            return result;
        }

        @Override
        public Object clone() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public pe.g_2.a_2 e_5() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public pe.g_2.a_2 f(pe.g_2 message) {
            mergeFrom((ItemList) message);
            return this;
        }

        /**
         * Example: an empty builder merging a message with 2 items takes that list directly with
         * bit 1 cleared; merging another message with 3 items then copies the 2 into a new
         * ArrayList, sets bit 1 and appends, giving 5.
         */
        public void mergeFrom(ItemList other) {
            if (other == ItemList.DEFAULT_INSTANCE) return;
            if (!other.items.isEmpty()) {
                if (items.isEmpty()) {
                    items = other.items;
                    bitField0_ = (bitField0_ & ~1);
                } else {
                    if ((bitField0_ & 1) != 1) {
                        items =
                                new ArrayList<DeviceRepository>(items);
                        bitField0_ |= 1;
                    }
                    items.addAll(other.items);
                }

            }
            this.u =
                    u.d(other.unknownFields);
        }

        public void mergeFromInput(
                pe.d_2 input,
                pe.e_2 extensionRegistry)
                throws IOException {
            ItemList parsedMessage = null;
            try {
                parsedMessage = (ItemList) PARSER.a(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partial message from the exception is merged in the finally block before the
                // exception propagates, so fields read before the error are kept.
                parsedMessage = (ItemList) e.u;
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
        }

        @Override
        public pe.n_2.a_2 o(pe.d_2 input, pe.e_2 extensionRegistry)
                throws IOException {
            mergeFromInput(input, extensionRegistry);
            return this;
        }
    }
}
