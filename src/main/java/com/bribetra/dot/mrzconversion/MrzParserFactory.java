/*
 * Provides one shared factory whose create method assembles the parser for all three document
 * layouts. Each call builds a fresh UniversalMrzParser from a map that has TD1, TD2 and TD3 as
 * keys, each bound to an adapter wrapping that layout's default parser.
 */
package com.bribetra.dot.mrzconversion;

import com.bribetra.dot.mrz.TravelDocumentType;
import com.bribetra.dot.mrzparser.td1.DefaultTd1MrzParser;
import com.bribetra.dot.mrzparser.td2.DefaultTd2MrzParser;
import com.bribetra.dot.mrzparser.td3.DefaultTd3MrzParser;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.TuplesKt;

public final class MrzParserFactory {
    public static final MrzParserFactory INSTANCE;

    @NotNull
    public final MrzParser create() {
        // Every call builds new adapter and parser objects; the map holds exactly three entries,
        // so no other TravelDocumentType key is present.
        return new UniversalMrzParser(MapsKt.mapOf(TuplesKt.to(TravelDocumentType.TD1, new Td1MachineReadableZoneParser(new DefaultTd1MrzParser())), TuplesKt.to(TravelDocumentType.TD2, new Td2MachineReadableZoneParser(new DefaultTd2MrzParser())), TuplesKt.to(TravelDocumentType.TD3, new Td3MrzAdapter(new DefaultTd3MrzParser()))));
    }

    private MrzParserFactory() {
    }

    static {
        // The instance is built once, when the class is initialised, and the private constructor
        // keeps it the only one.
        MrzParserFactory instance = new MrzParserFactory();
        INSTANCE = instance;
    }
}
