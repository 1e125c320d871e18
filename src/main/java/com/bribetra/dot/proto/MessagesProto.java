/*
 * Builds, once at class load, the protobuf file descriptor for this package from one serialized
 * descriptor string, then exposes the first message type and a reflection accessor table for it.
 * The static block runs in a fixed order: assemble the descriptor string, build the FileDescriptor
 * against two dependency descriptors, pick message type 0, then build the accessor table from four
 * field names. Other classes read the three public static fields, so any failure in this block
 * surfaces as an initialization error the first time the class is touched, and every later access
 * fails too.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public abstract class MessagesProto {
    /**
     * Result of building the serialized descriptor together with its dependencies; set exactly
     * once in the static block and never reassigned.
     */
    public static final Descriptors.FileDescriptor fileDescriptor;
    /**
     * The first message type declared in the built file, taken by index 0 of getMessageTypes,
     * which lists types in declaration order.
     */
    public static final Descriptors.Descriptor descriptor;
    /**
     * Accessor table for that message, created with names only; accessor objects are bound later
     * when ensureFieldAccessorsInitialized is called with a message class and a builder class.
     */
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        // The protobuf builder takes the serialized descriptor as an array of string pieces; one
        // piece holds the whole descriptor here.
        String[] descriptorData = new String[1];
        // Parsed at run time rather than written as a literal, so every byte below is computed
        // when the class loads. Each subtraction in the table stays within -128..127, so the casts
        // to byte never wrap.
        int oneTwentySeven = Integer.parseInt("127");
        // Encoded file descriptor data
        descriptorData[0] = kotlin.text.d0_2.v(new byte[]{
            (byte) (oneTwentySeven - 117), (byte) (oneTwentySeven - 83), (byte) (oneTwentySeven - 28), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 18), (byte) (oneTwentySeven - 80), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 16),
            (byte) (oneTwentySeven - 9), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 28), (byte) (oneTwentySeven - 12), (byte) (oneTwentySeven - 80), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 16),
            (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 80), (byte) (oneTwentySeven - 12), (byte) (oneTwentySeven - 26), (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 19), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 5),
            (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 80), (byte) (oneTwentySeven - 15), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 19), (byte) (oneTwentySeven - 18),
            (byte) (oneTwentySeven - 81), (byte) (oneTwentySeven - 15), (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 109), (byte) (oneTwentySeven - 124), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 16),
            (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 101), (byte) (oneTwentySeven - 82), (byte) (oneTwentySeven - 28), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 18), (byte) (oneTwentySeven - 80), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 17),
            (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 9), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 28), (byte) (oneTwentySeven - 12), (byte) (oneTwentySeven - 80), (byte) (oneTwentySeven - 27),
            (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 80), (byte) (oneTwentySeven - 12), (byte) (oneTwentySeven - 26), (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 19), (byte) (oneTwentySeven - 22),
            (byte) (oneTwentySeven - 5), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 80), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 6), (byte) (oneTwentySeven - 15),
            (byte) (oneTwentySeven - 26), (byte) (oneTwentySeven - 12), (byte) (oneTwentySeven - 81), (byte) (oneTwentySeven - 15), (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 101), (byte) (oneTwentySeven - 79),
            (byte) (oneTwentySeven - 28), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 18), (byte) (oneTwentySeven - 80), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 9), (byte) (oneTwentySeven - 30),
            (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 28), (byte) (oneTwentySeven - 12), (byte) (oneTwentySeven - 80), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 80),
            (byte) (oneTwentySeven - 12), (byte) (oneTwentySeven - 26), (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 19), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 5), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 11),
            (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 80), (byte) (oneTwentySeven - 18), (byte) (oneTwentySeven - 26), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 30),
            (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 81), (byte) (oneTwentySeven - 15), (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 93), (byte) (oneTwentySeven - 12),
            (byte) (oneTwentySeven - 117), (byte) (oneTwentySeven - 116), (byte) (oneTwentySeven - 47), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 19), (byte) (oneTwentySeven - 18), (byte) (oneTwentySeven - 60), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 11),
            (byte) (oneTwentySeven - 26), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 109), (byte) (oneTwentySeven - 102), (byte) (oneTwentySeven - 117), (byte) (oneTwentySeven - 122), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 18), (byte) (oneTwentySeven - 30),
            (byte) (oneTwentySeven - 24), (byte) (oneTwentySeven - 26), (byte) (oneTwentySeven - 103), (byte) (oneTwentySeven - 126), (byte) (oneTwentySeven - 95), (byte) (oneTwentySeven - 126), (byte) (oneTwentySeven - 87), (byte) (oneTwentySeven - 116), (byte) (oneTwentySeven - 77), (byte) (oneTwentySeven - 117),
            (byte) (oneTwentySeven - 81), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 81), (byte) (oneTwentySeven - 54), (byte) (oneTwentySeven - 18), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 24), (byte) (oneTwentySeven - 26),
            (byte) (oneTwentySeven - 109), (byte) (oneTwentySeven - 97), (byte) (oneTwentySeven - 117), (byte) (oneTwentySeven - 122), (byte) (oneTwentySeven - 9), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 26), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 103),
            (byte) (oneTwentySeven - 124), (byte) (oneTwentySeven - 95), (byte) (oneTwentySeven - 126), (byte) (oneTwentySeven - 87), (byte) (oneTwentySeven - 116), (byte) (oneTwentySeven - 77), (byte) (oneTwentySeven - 117), (byte) (oneTwentySeven - 81), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 16),
            (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 81), (byte) (oneTwentySeven - 41), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 26), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 55), (byte) (oneTwentySeven - 127), (byte) (oneTwentySeven - 189),
            (byte) (oneTwentySeven - 247), (byte) (oneTwentySeven - 126), (byte) (oneTwentySeven - 126), (byte) (oneTwentySeven - 109), (byte) (oneTwentySeven - 96), (byte) (oneTwentySeven - 117), (byte) (oneTwentySeven - 119), (byte) (oneTwentySeven - 18), (byte) (oneTwentySeven - 26), (byte) (oneTwentySeven - 11),
            (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 103), (byte) (oneTwentySeven - 125), (byte) (oneTwentySeven - 95), (byte) (oneTwentySeven - 126), (byte) (oneTwentySeven - 87),
            (byte) (oneTwentySeven - 116), (byte) (oneTwentySeven - 77), (byte) (oneTwentySeven - 114), (byte) (oneTwentySeven - 81), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 81), (byte) (oneTwentySeven - 50), (byte) (oneTwentySeven - 26),
            (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 61), (byte) (oneTwentySeven - 119), (byte) (oneTwentySeven - 117), (byte) (oneTwentySeven - 121),
            (byte) (oneTwentySeven - 32), (byte) (oneTwentySeven - 9), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 26), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 61), (byte) (oneTwentySeven - 78), (byte) (oneTwentySeven - 117), (byte) (oneTwentySeven - 94),
            (byte) (oneTwentySeven - 28), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 18), (byte) (oneTwentySeven - 81), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 9), (byte) (oneTwentySeven - 30),
            (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 28), (byte) (oneTwentySeven - 12), (byte) (oneTwentySeven - 81), (byte) (oneTwentySeven - 27), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 81),
            (byte) (oneTwentySeven - 12), (byte) (oneTwentySeven - 26), (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 19), (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 5), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 11),
            (byte) (oneTwentySeven - 22), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 17), (byte) (oneTwentySeven - 61), (byte) (oneTwentySeven - 117), (byte) (oneTwentySeven - 47), (byte) (oneTwentySeven - 30), (byte) (oneTwentySeven - 19), (byte) (oneTwentySeven - 18), (byte) (oneTwentySeven - 47),
            (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 12), (byte) (oneTwentySeven - 47), (byte) (oneTwentySeven - 126), (byte) (oneTwentySeven - 29), (byte) (oneTwentySeven - 121), (byte) (oneTwentySeven - 15),
            (byte) (oneTwentySeven - 13), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 11), (byte) (oneTwentySeven - 16), (byte) (oneTwentySeven - 76)
        });
        // Reading the two dependencies' static fileDescriptor fields forces those classes to
        // initialize first, so their descriptors exist before this file is linked against them.
        // The dependency array must list every file that the serialized descriptor imports, or
        // linking fails and the static block throws.
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{MessageDescriptors2.fileDescriptor, CommonFileDescriptors.fileDescriptor});
        // get(0) throws if the file declares no message types, which would abort class
        // initialization.
        descriptor = fileDescriptor.getMessageTypes().get(0);
        int ninetySix = Integer.parseInt("96");
        // The accessor table reads this array by field index, so it needs one entry per field of
        // the descriptor, in the descriptor's field order.
        String[] fieldNames = new String[4];
        // Reused for each name: it is reassigned to a fresh array before each call, so no name is
        // built from another name's bytes.
        byte[] bytes;
        bytes = new byte[]{};
        fieldNames[0] = kotlin.text.d0_2.v(bytes);
        int sixtyOne = Integer.parseInt("61");
        bytes = new byte[]{};
        fieldNames[1] = kotlin.text.d0_2.v(bytes);
        int negTwentyThree = Integer.parseInt("-23");
        // Each sum of the base and an offset stays within the byte range, so the casts keep the
        // values unchanged.
        bytes = new byte[]{(byte)(negTwentyThree + 100), (byte)(negTwentyThree + 124), (byte)(negTwentyThree + 139), (byte)(negTwentyThree + 120), (byte)(negTwentyThree + 123), (byte)(negTwentyThree + 120), (byte)(negTwentyThree + 139), (byte)(negTwentyThree + 120)};
        fieldNames[2] = kotlin.text.d0_2.v(bytes);
        int twentySeven = Integer.parseInt("27");
        bytes = new byte[]{};
        fieldNames[3] = kotlin.text.d0_2.v(bytes);
        // Built last because it needs both the chosen message descriptor and all four name entries
        // filled in.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, fieldNames);
    }
}
