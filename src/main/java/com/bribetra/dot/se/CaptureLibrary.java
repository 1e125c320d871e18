/*
 * Builds, once per class load, the protobuf file descriptor for two message types and a reflection
 * field-accessor table for each. The static initializer turns a byte array into the serialized
 * descriptor and links it against MessageDescriptors2.fileDescriptor. It then takes message types
 * 0 and 1 from the built file by position and pairs each with its own list of field names. Every
 * public field is final and assigned once in that block, so reading any of them runs the whole
 * initializer first. A failure anywhere in the block makes the class fail to initialize.
 */
package com.bribetra.dot.se;

import com.bribetra.dot.proto.MessageDescriptors2;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Declared abstract and holding only static state, so it cannot be instantiated directly; its
 * static fields are all it offers to callers.
 */
public abstract class CaptureLibrary {

    /**
     * Descriptor of the first message type declared in fileDescriptor, at index 0; it is read from
     * fileDescriptor, so it can only be set after that field is built.
     */
    public static final Descriptors.Descriptor bytesDescriptor;
    /**
     * Accessor table for bytesDescriptor, created with two field names; its reflection accessors
     * are bound only when ensureFieldAccessorsInitialized is later called on it with concrete
     * message and builder classes.
     */
    public static final GeneratedMessageV3.FieldAccessorTable bytesAccessorTable;
    /**
     * Descriptor of the second message type, at index 1, of fileDescriptor; the file must declare
     * at least two messages, or the get(1) call below throws IndexOutOfBoundsException during
     * class initialization.
     */
    public static final Descriptors.Descriptor secondDescriptor;
    /**
     * Accessor table for secondDescriptor, which also stays unbound until
     * ensureFieldAccessorsInitialized runs on it.
     */
    public static final GeneratedMessageV3.FieldAccessorTable secondAccessorTable;
    /**
     * The built file descriptor; it declares MessageDescriptors2.fileDescriptor as a dependency,
     * so the messages here can refer to types from that file.
     */
    public static final Descriptors.FileDescriptor fileDescriptor;

    static {
        // Each byte below is protoBase plus a fixed offset, narrowed by the cast. Changing this
        // base shifts every byte in the array, so the base and the offsets have to change
        // together. Offsets below zero, such as protoBase - 2, still yield a byte because the sum
        // is formed before the cast.
        int protoBase = Integer.parseInt("3");
        // internalBuildGeneratedFileFrom takes the serialized descriptor as an array of string
        // parts and joins them, so a single element carries all of it here. The string made from
        // these bytes must parse as a file descriptor, or building it throws and class
        // initialization fails.
        String[] stringArray = new String[]{kotlin.text.d0_2.v(new byte[]{
                (byte) (protoBase + 7), (byte) (protoBase + 46), (byte) (protoBase + 96), (byte) (protoBase + 108), (byte) (protoBase + 106), (byte) (protoBase + 44), (byte) (protoBase + 102), (byte) (protoBase + 107), (byte) (protoBase + 107), (byte) (protoBase + 108),
                (byte) (protoBase + 115), (byte) (protoBase + 94), (byte) (protoBase + 113), (byte) (protoBase + 111), (byte) (protoBase + 102), (byte) (protoBase + 96), (byte) (protoBase + 112), (byte) (protoBase + 44), (byte) (protoBase + 97), (byte) (protoBase + 108),
                (byte) (protoBase + 113), (byte) (protoBase + 44), (byte) (protoBase + 112), (byte) (protoBase + 98), (byte) (protoBase + 111), (byte) (protoBase + 102), (byte) (protoBase + 94), (byte) (protoBase + 105), (byte) (protoBase + 102), (byte) (protoBase + 119),
                (byte) (protoBase + 94), (byte) (protoBase + 113), (byte) (protoBase + 102), (byte) (protoBase + 108), (byte) (protoBase + 107), (byte) (protoBase + 44), (byte) (protoBase + 99), (byte) (protoBase + 94), (byte) (protoBase + 96), (byte) (protoBase + 98),
                (byte) (protoBase + 113), (byte) (protoBase + 118), (byte) (protoBase + 109), (byte) (protoBase + 98), (byte) (protoBase + 112), (byte) (protoBase + 43), (byte) (protoBase + 109), (byte) (protoBase + 111), (byte) (protoBase + 108), (byte) (protoBase + 113),
                (byte) (protoBase + 108), (byte) (protoBase + 15), (byte) protoBase, (byte) (protoBase + 97), (byte) (protoBase + 108), (byte) (protoBase + 113), (byte) (protoBase + 23), (byte) (protoBase + 42), (byte) (protoBase + 96), (byte) (protoBase + 108),
                (byte) (protoBase + 106), (byte) (protoBase + 44), (byte) (protoBase + 102), (byte) (protoBase + 107), (byte) (protoBase + 107), (byte) (protoBase + 108), (byte) (protoBase + 115), (byte) (protoBase + 94), (byte) (protoBase + 113), (byte) (protoBase + 111),
                (byte) (protoBase + 102), (byte) (protoBase + 96), (byte) (protoBase + 112), (byte) (protoBase + 44), (byte) (protoBase + 97), (byte) (protoBase + 108), (byte) (protoBase + 113), (byte) (protoBase + 44), (byte) (protoBase + 112), (byte) (protoBase + 98),
                (byte) (protoBase + 111), (byte) (protoBase + 102), (byte) (protoBase + 94), (byte) (protoBase + 105), (byte) (protoBase + 102), (byte) (protoBase + 119), (byte) (protoBase + 94), (byte) (protoBase + 113), (byte) (protoBase + 102), (byte) (protoBase + 108),
                (byte) (protoBase + 107), (byte) (protoBase + 44), (byte) (protoBase + 113), (byte) (protoBase + 118), (byte) (protoBase + 109), (byte) (protoBase + 98), (byte) (protoBase + 112), (byte) (protoBase + 43), (byte) (protoBase + 109), (byte) (protoBase + 111),
                (byte) (protoBase + 108), (byte) (protoBase + 113), (byte) (protoBase + 108), (byte) (protoBase + 31), (byte) (protoBase + 83), (byte) (protoBase + 7), (byte) (protoBase + 10), (byte) (protoBase + 67), (byte) (protoBase + 94), (byte) (protoBase + 96),
                (byte) (protoBase + 98), (byte) (protoBase + 65), (byte) (protoBase + 98), (byte) (protoBase + 113), (byte) (protoBase + 98), (byte) (protoBase + 96), (byte) (protoBase + 113), (byte) (protoBase + 102), (byte) (protoBase + 108), (byte) (protoBase + 107),
                (byte) (protoBase + 15), (byte) (protoBase + 20), (byte) (protoBase + 7), (byte) (protoBase + 12), (byte) (protoBase + 113), (byte) (protoBase + 102), (byte) (protoBase + 106), (byte) (protoBase + 98), (byte) (protoBase + 112), (byte) (protoBase + 113),
                (byte) (protoBase + 94), (byte) (protoBase + 106), (byte) (protoBase + 109), (byte) (protoBase + 74), (byte) (protoBase + 102), (byte) (protoBase + 105), (byte) (protoBase + 105), (byte) (protoBase + 102), (byte) (protoBase + 112), (byte) (protoBase + 21),
                (byte) (protoBase - 2), (byte) (protoBase + 29), (byte) (protoBase - 2), (byte) (protoBase + 37), (byte) (protoBase + 1), (byte) (protoBase + 15), (byte) (protoBase + 41), (byte) (protoBase + 7), (byte) (protoBase + 5), (byte) (protoBase + 109),
                (byte) (protoBase + 108), (byte) (protoBase + 112), (byte) (protoBase + 102), (byte) (protoBase + 113), (byte) (protoBase + 102), (byte) (protoBase + 108), (byte) (protoBase + 107), (byte) (protoBase + 21), (byte) (protoBase - 1), (byte) (protoBase + 29),
                (byte) (protoBase - 2), (byte) (protoBase + 37), (byte) (protoBase + 8), (byte) (protoBase + 47), (byte) (protoBase + 23), (byte) (protoBase + 43), (byte) (protoBase + 97), (byte) (protoBase + 108), (byte) (protoBase + 113), (byte) (protoBase + 43),
                (byte) (protoBase + 67), (byte) (protoBase + 94), (byte) (protoBase + 96), (byte) (protoBase + 98), (byte) (protoBase + 65), (byte) (protoBase + 98), (byte) (protoBase + 113), (byte) (protoBase + 98), (byte) (protoBase + 96), (byte) (protoBase + 113),
                (byte) (protoBase + 102), (byte) (protoBase + 108), (byte) (protoBase + 107), (byte) (protoBase + 77), (byte) (protoBase + 108), (byte) (protoBase + 112), (byte) (protoBase + 102), (byte) (protoBase + 113), (byte) (protoBase + 102), (byte) (protoBase + 108),
                (byte) (protoBase + 107), (byte) (protoBase + 31), (byte) (protoBase + 95), (byte) (protoBase + 7), (byte) (protoBase + 18), (byte) (protoBase + 67), (byte) (protoBase + 94), (byte) (protoBase + 96), (byte) (protoBase + 98), (byte) (protoBase + 65),
                (byte) (protoBase + 98), (byte) (protoBase + 113), (byte) (protoBase + 98), (byte) (protoBase + 96), (byte) (protoBase + 113), (byte) (protoBase + 102), (byte) (protoBase + 108), (byte) (protoBase + 107), (byte) (protoBase + 77), (byte) (protoBase + 108),
                (byte) (protoBase + 112), (byte) (protoBase + 102), (byte) (protoBase + 113), (byte) (protoBase + 102), (byte) (protoBase + 108), (byte) (protoBase + 107), (byte) (protoBase + 15), (byte) (protoBase + 29), (byte) (protoBase + 7), (byte) (protoBase + 3),
                (byte) (protoBase + 96), (byte) (protoBase + 98), (byte) (protoBase + 107), (byte) (protoBase + 113), (byte) (protoBase + 98), (byte) (protoBase + 111), (byte) (protoBase + 21), (byte) (protoBase - 2), (byte) (protoBase + 29), (byte) (protoBase - 2),
                (byte) (protoBase + 37), (byte) (protoBase + 8), (byte) (protoBase + 47), (byte) (protoBase + 13), (byte) (protoBase + 43), (byte) (protoBase + 97), (byte) (protoBase + 108), (byte) (protoBase + 113), (byte) (protoBase + 43), (byte) (protoBase + 77),
                (byte) (protoBase + 108), (byte) (protoBase + 102), (byte) (protoBase + 107), (byte) (protoBase + 113), (byte) (protoBase + 65), (byte) (protoBase + 108), (byte) (protoBase + 114), (byte) (protoBase + 95), (byte) (protoBase + 105), (byte) (protoBase + 98),
                (byte) (protoBase + 15), (byte) (protoBase + 36), (byte) (protoBase + 7), (byte) (protoBase + 28), (byte) (protoBase + 99), (byte) (protoBase + 94), (byte) (protoBase + 96), (byte) (protoBase + 98), (byte) (protoBase + 80), (byte) (protoBase + 102),
                (byte) (protoBase + 119), (byte) (protoBase + 98), (byte) (protoBase + 81), (byte) (protoBase + 108), (byte) (protoBase + 70), (byte) (protoBase + 106), (byte) (protoBase + 94), (byte) (protoBase + 100), (byte) (protoBase + 98), (byte) (protoBase + 80),
                (byte) (protoBase + 101), (byte) (protoBase + 108), (byte) (protoBase + 111), (byte) (protoBase + 113), (byte) (protoBase + 98), (byte) (protoBase + 111), (byte) (protoBase + 80), (byte) (protoBase + 102), (byte) (protoBase + 97), (byte) (protoBase + 98),
                (byte) (protoBase + 79), (byte) (protoBase + 94), (byte) (protoBase + 113), (byte) (protoBase + 102), (byte) (protoBase + 108), (byte) (protoBase + 21), (byte) (protoBase - 1), (byte) (protoBase + 29), (byte) (protoBase - 2), (byte) (protoBase + 37),
                (byte) (protoBase - 2), (byte) (protoBase + 63), (byte) (protoBase + 51), (byte) (protoBase + 7), (byte) (protoBase + 30), (byte) (protoBase + 96), (byte) (protoBase + 108), (byte) (protoBase + 106), (byte) (protoBase + 43), (byte) (protoBase + 102),
                (byte) (protoBase + 107), (byte) (protoBase + 107), (byte) (protoBase + 108), (byte) (protoBase + 115), (byte) (protoBase + 94), (byte) (protoBase + 113), (byte) (protoBase + 111), (byte) (protoBase + 102), (byte) (protoBase + 96), (byte) (protoBase + 112),
                (byte) (protoBase + 43), (byte) (protoBase + 97), (byte) (protoBase + 108), (byte) (protoBase + 113), (byte) (protoBase + 43), (byte) (protoBase + 112), (byte) (protoBase + 98), (byte) (protoBase + 111), (byte) (protoBase + 102), (byte) (protoBase + 94),
                (byte) (protoBase + 105), (byte) (protoBase + 102), (byte) (protoBase + 119), (byte) (protoBase + 94), (byte) (protoBase + 113), (byte) (protoBase + 102), (byte) (protoBase + 108), (byte) (protoBase + 107), (byte) (protoBase + 63), (byte) (protoBase + 12),
                (byte) (protoBase + 67), (byte) (protoBase + 94), (byte) (protoBase + 96), (byte) (protoBase + 98), (byte) (protoBase + 81), (byte) (protoBase + 118), (byte) (protoBase + 109), (byte) (protoBase + 98), (byte) (protoBase + 112), (byte) (protoBase + 77),
                (byte) (protoBase + 111), (byte) (protoBase + 108), (byte) (protoBase + 113), (byte) (protoBase + 108), (byte) (protoBase + 112), (byte) (protoBase + 77), (byte) (protoBase - 2), (byte) (protoBase + 95), (byte) (protoBase + 3), (byte) (protoBase + 109),
                (byte) (protoBase + 111), (byte) (protoBase + 108), (byte) (protoBase + 113), (byte) (protoBase + 108), (byte) (protoBase + 48)})};
        // Must run first, because both message descriptors below are read from fileDescriptor.
        // MessageDescriptors2.fileDescriptor is passed in as its only dependency, so that class is
        // initialized here before it.
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(stringArray, new Descriptors.FileDescriptor[]{MessageDescriptors2.fileDescriptor});
        // Message types are listed in the order they are declared in the file, so index 0 ties
        // this field to the first declared message; reordering messages in the descriptor data
        // would change which descriptor lands here.
        bytesDescriptor = (Descriptors.Descriptor) CaptureLibrary.fileDescriptor.getMessageTypes().get(0);
        // firstBase and secondBase each offset one byte array in the next statement, in the same
        // way protoBase does above; each base only affects its own string.
        int firstBase = Integer.parseInt("-54");
        int secondBase = Integer.parseInt("-69");
        // The two resulting strings are the field names for bytesAccessorTable. FieldAccessorTable
        // matches names to the descriptor's fields by position, so their order must follow the
        // field order of message type 0.
        String[] stringArray2 = new String[]{kotlin.text.d0_2.v(new byte[]{(byte) (firstBase + 138), (byte) (firstBase + 159), (byte) (firstBase + 163), (byte) (firstBase + 155), (byte) (firstBase + 169), (byte) (firstBase + 170), (byte) (firstBase + 151), (byte) (firstBase + 163), (byte) (firstBase + 166), (byte) (firstBase + 131), (byte) (firstBase + 159), (byte) (firstBase + 162), (byte) (firstBase + 162), (byte) (firstBase + 159), (byte) (firstBase + 169)}), kotlin.text.d0_2.v(new byte[]{(byte) (secondBase + 149), (byte) (secondBase + 180), (byte) (secondBase + 184), (byte) (secondBase + 174), (byte) (secondBase + 185), (byte) (secondBase + 174), (byte) (secondBase + 180), (byte) (secondBase + 179)})};
        // The constructor only stores the descriptor and the names, with no reflection lookup yet.
        // A wrong name therefore only shows up when the table is first initialized with concrete
        // classes.
        bytesAccessorTable = new GeneratedMessageV3.FieldAccessorTable(bytesDescriptor, stringArray2);
        // Depends only on fileDescriptor, not on the first accessor table, so its place after that
        // table is just statement order.
        secondDescriptor = (Descriptors.Descriptor) CaptureLibrary.fileDescriptor.getMessageTypes().get(1);
        // thirdBase and fourthBase each shift one of the two byte arrays that give the field names
        // for secondAccessorTable; the first array uses subtracted offsets, the second added ones.
        int thirdBase = Integer.parseInt("118");
        String firstName = kotlin.text.d0_2.v(new byte[]{(byte) (thirdBase - 51), (byte) (thirdBase - 17), (byte) (thirdBase - 8), (byte) (thirdBase - 2), (byte) (thirdBase - 17), (byte) (thirdBase - 4)});
        int fourthBase = Integer.parseInt("43");
        String secondName = kotlin.text.d0_2.v(new byte[]{(byte) (fourthBase + 27), (byte) (fourthBase + 54), (byte) (fourthBase + 56), (byte) (fourthBase + 58), (byte) (fourthBase + 40), (byte) (fourthBase + 62), (byte) (fourthBase + 79), (byte) (fourthBase + 58), (byte) (fourthBase + 41), (byte) (fourthBase + 68), (byte) (fourthBase + 30), (byte) (fourthBase + 66), (byte) (fourthBase + 54), (byte) (fourthBase + 60), (byte) (fourthBase + 58), (byte) (fourthBase + 40), (byte) (fourthBase + 61), (byte) (fourthBase + 68), (byte) (fourthBase + 71), (byte) (fourthBase + 73), (byte) (fourthBase + 58), (byte) (fourthBase + 71), (byte) (fourthBase + 40), (byte) (fourthBase + 62), (byte) (fourthBase + 57), (byte) (fourthBase + 58), (byte) (fourthBase + 39), (byte) (fourthBase + 54), (byte) (fourthBase + 73), (byte) (fourthBase + 62), (byte) (fourthBase + 68)});
        // Names are passed as firstName then secondName, and by position they must match the order
        // of the fields of message type 1.
        secondAccessorTable = new GeneratedMessageV3.FieldAccessorTable(secondDescriptor, new String[]{firstName, secondName});
    }
}
