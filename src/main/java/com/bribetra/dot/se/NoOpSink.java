package com.bribetra.dot.se;

import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.GeneratedMessageV3;

/**
 * Holder for one generated message type. It has only static members and is never instantiated.
 * Both fields are set once in the static initializer, on first use of the class. If anything in
 * that block throws, the class fails to initialize and every later use of it fails too.
 */
public abstract class NoOpSink {

    /**
     * The first top-level message type parsed from the serialized file below. It is final, so it
     * is read only after the static block has finished.
     */
    public static final Descriptors.Descriptor messageDescriptor;
    /**
     * Reflection table for the message in messageDescriptor. It is built from that descriptor and
     * the name list, so it must be assigned after messageDescriptor.
     */
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        // Serialized file descriptor, assembled byte by byte from offsets to a parsed base value.
        int shift = Integer.parseInt("-68");
        // Every byte below is the run-time value of shift plus a fixed offset, narrowed by a byte
        // cast. Changing shift or an offset changes that byte and every array slot that reuses it.
        // A sum outside -128..127 would wrap under the cast rather than fail.
        byte plus78 = (byte) (shift + 78);
        byte plus112 = (byte) (shift + 112);
        byte plus167 = (byte) (shift + 167);
        byte plus179 = (byte) (shift + 179);
        byte plus177 = (byte) (shift + 177);
        byte plus115 = (byte) (shift + 115);
        byte plus173 = (byte) (shift + 173);
        byte plus178 = (byte) (shift + 178);
        byte plus186 = (byte) (shift + 186);
        byte plus165 = (byte) (shift + 165);
        byte plus184 = (byte) (shift + 184);
        byte plus182 = (byte) (shift + 182);
        byte plus183 = (byte) (shift + 183);
        byte plus168 = (byte) (shift + 168);
        byte plus169 = (byte) (shift + 169);
        byte plus176 = (byte) (shift + 176);
        byte plus190 = (byte) (shift + 190);
        byte plus166 = (byte) (shift + 166);
        byte plus114 = (byte) (shift + 114);
        byte plus180 = (byte) (shift + 180);
        byte plus86 = (byte) (shift + 86);
        byte plus71 = (byte) (shift + 71);
        byte plus94 = (byte) (shift + 94);
        byte plus116 = (byte) (shift + 116);
        byte plus185 = (byte) (shift + 185);
        byte plus123 = (byte) (shift + 123);
        byte plus189 = (byte) (shift + 189);
        byte plus171 = (byte) (shift + 171);
        byte plus170 = (byte) (shift + 170);
        byte plus125 = (byte) (shift + 125);
        byte plus121 = (byte) (shift + 121);
        byte plus122 = (byte) (shift + 122);
        byte plus126 = (byte) (shift + 126);
        byte plus102 = (byte) (shift + 102);
        byte plus7 = (byte) (shift + 7);
        byte minus44 = (byte) (shift - 44);
        byte plus72 = (byte) (shift + 72);
        byte plus134 = (byte) (shift + 134);
        byte plus83 = (byte) (shift + 83);
        byte plus135 = (byte) (shift + 135);
        byte plus92 = (byte) (shift + 92);
        byte plus69 = (byte) (shift + 69);
        byte plus100 = (byte) (shift + 100);
        byte plus108 = (byte) (shift + 108);
        byte plus79 = (byte) (shift + 79);
        byte plus118 = (byte) (shift + 118);
        byte plus88 = (byte) (shift + 88);
        byte plus136 = (byte) (shift + 136);
        byte plus140 = (byte) (shift + 140);
        byte plus68 = (byte) (shift + 68);
        byte plus129 = (byte) (shift + 129);
        byte plus90 = (byte) (shift + 90);
        byte plus139 = (byte) (shift + 139);
        byte plus144 = (byte) (shift + 144);
        byte plus73 = (byte) (shift + 73);
        byte plus95 = (byte) (shift + 95);
        byte plus137 = (byte) (shift + 137);
        byte plus107 = (byte) (shift + 107);
        byte plus70 = (byte) (shift + 70);
        byte plus84 = (byte) (shift + 84);
        byte plus138 = (byte) (shift + 138);
        byte plus133 = (byte) (shift + 133);
        byte plus97 = (byte) (shift + 97);
        byte plus145 = (byte) (shift + 145);
        byte plus74 = (byte) (shift + 74);
        byte plus148 = (byte) (shift + 148);
        byte plus93 = (byte) (shift + 93);
        byte plus151 = (byte) (shift + 151);
        byte plus127 = (byte) (shift + 127);
        byte plus89 = (byte) (shift + 89);
        byte plus75 = (byte) (shift + 75);
        byte plus152 = (byte) (shift + 152);
        byte plus150 = (byte) (shift + 150);
        byte plus76 = (byte) (shift + 76);
        byte plus98 = (byte) (shift + 98);
        byte plus117 = (byte) (shift + 117);
        byte plus119 = (byte) (shift + 119);
        // The protobuf builder joins all parts of this array into one serialized file before
        // parsing. A single element therefore has to hold the whole file.
        String[] descriptorData = new String[1];
        // The length must equal the number of slots filled below, indices 0 through 1006. Extra
        // slots would stay zero and be parsed as part of the file. A shorter array fails with an
        // index error during class initialization.
        byte[] descriptorBytes = new byte[1007];
        // This is declared after the array but only has to exist before its single use near the
        // end of the fill.
        byte plus101 = (byte) (shift + 101);
        // Slots are filled strictly in index order, each exactly once, from the locals above. Many
        // locals feed many slots, so one wrong local corrupts every slot that uses it. Any change
        // in length or content changes the serialized file, and parsing then fails or yields a
        // different message.
        descriptorBytes[0] = plus78;
        descriptorBytes[1] = plus112;
        descriptorBytes[2] = plus167;
        descriptorBytes[3] = plus179;
        descriptorBytes[4] = plus177;
        descriptorBytes[5] = plus115;
        descriptorBytes[6] = plus173;
        descriptorBytes[7] = plus178;
        descriptorBytes[8] = plus178;
        descriptorBytes[9] = plus179;
        descriptorBytes[10] = plus186;
        descriptorBytes[11] = plus165;
        descriptorBytes[12] = plus184;
        descriptorBytes[13] = plus182;
        descriptorBytes[14] = plus173;
        descriptorBytes[15] = plus167;
        descriptorBytes[16] = plus183;
        descriptorBytes[17] = plus115;
        descriptorBytes[18] = plus168;
        descriptorBytes[19] = plus179;
        descriptorBytes[20] = plus184;
        descriptorBytes[21] = plus115;
        descriptorBytes[22] = plus183;
        descriptorBytes[23] = plus169;
        descriptorBytes[24] = plus182;
        descriptorBytes[25] = plus173;
        descriptorBytes[26] = plus165;
        descriptorBytes[27] = plus176;
        descriptorBytes[28] = plus173;
        descriptorBytes[29] = plus190;
        descriptorBytes[30] = plus165;
        descriptorBytes[31] = plus184;
        descriptorBytes[32] = plus173;
        descriptorBytes[33] = plus179;
        descriptorBytes[34] = plus178;
        descriptorBytes[35] = plus115;
        descriptorBytes[36] = plus166;
        descriptorBytes[37] = plus176;
        descriptorBytes[38] = plus179;
        descriptorBytes[39] = plus166;
        descriptorBytes[40] = plus114;
        descriptorBytes[41] = plus180;
        descriptorBytes[42] = plus182;
        descriptorBytes[43] = plus179;
        descriptorBytes[44] = plus184;
        descriptorBytes[45] = plus179;
        descriptorBytes[46] = plus86;
        descriptorBytes[47] = plus71;
        descriptorBytes[48] = plus168;
        descriptorBytes[49] = plus179;
        descriptorBytes[50] = plus184;
        descriptorBytes[51] = plus94;
        descriptorBytes[52] = plus116;
        descriptorBytes[53] = plus167;
        descriptorBytes[54] = plus179;
        descriptorBytes[55] = plus177;
        descriptorBytes[56] = plus115;
        descriptorBytes[57] = plus173;
        descriptorBytes[58] = plus178;
        descriptorBytes[59] = plus178;
        descriptorBytes[60] = plus179;
        descriptorBytes[61] = plus186;
        descriptorBytes[62] = plus165;
        descriptorBytes[63] = plus184;
        descriptorBytes[64] = plus182;
        descriptorBytes[65] = plus173;
        descriptorBytes[66] = plus167;
        descriptorBytes[67] = plus183;
        descriptorBytes[68] = plus115;
        descriptorBytes[69] = plus168;
        descriptorBytes[70] = plus179;
        descriptorBytes[71] = plus184;
        descriptorBytes[72] = plus115;
        descriptorBytes[73] = plus183;
        descriptorBytes[74] = plus169;
        descriptorBytes[75] = plus182;
        descriptorBytes[76] = plus173;
        descriptorBytes[77] = plus165;
        descriptorBytes[78] = plus176;
        descriptorBytes[79] = plus173;
        descriptorBytes[80] = plus190;
        descriptorBytes[81] = plus165;
        descriptorBytes[82] = plus184;
        descriptorBytes[83] = plus173;
        descriptorBytes[84] = plus179;
        descriptorBytes[85] = plus178;
        descriptorBytes[86] = plus115;
        descriptorBytes[87] = plus168;
        descriptorBytes[88] = plus179;
        descriptorBytes[89] = plus167;
        descriptorBytes[90] = plus185;
        descriptorBytes[91] = plus177;
        descriptorBytes[92] = plus169;
        descriptorBytes[93] = plus178;
        descriptorBytes[94] = plus184;
        descriptorBytes[95] = plus114;
        descriptorBytes[96] = plus180;
        descriptorBytes[97] = plus182;
        descriptorBytes[98] = plus179;
        descriptorBytes[99] = plus184;
        descriptorBytes[100] = plus179;
        descriptorBytes[101] = plus94;
        descriptorBytes[102] = plus123;
        descriptorBytes[103] = plus167;
        descriptorBytes[104] = plus179;
        descriptorBytes[105] = plus177;
        descriptorBytes[106] = plus115;
        descriptorBytes[107] = plus173;
        descriptorBytes[108] = plus178;
        descriptorBytes[109] = plus178;
        descriptorBytes[110] = plus179;
        descriptorBytes[111] = plus186;
        descriptorBytes[112] = plus165;
        descriptorBytes[113] = plus184;
        descriptorBytes[114] = plus182;
        descriptorBytes[115] = plus173;
        descriptorBytes[116] = plus167;
        descriptorBytes[117] = plus183;
        descriptorBytes[118] = plus115;
        descriptorBytes[119] = plus168;
        descriptorBytes[120] = plus179;
        descriptorBytes[121] = plus184;
        descriptorBytes[122] = plus115;
        descriptorBytes[123] = plus183;
        descriptorBytes[124] = plus169;
        descriptorBytes[125] = plus182;
        descriptorBytes[126] = plus173;
        descriptorBytes[127] = plus165;
        descriptorBytes[128] = plus176;
        descriptorBytes[129] = plus173;
        descriptorBytes[130] = plus190;
        descriptorBytes[131] = plus165;
        descriptorBytes[132] = plus184;
        descriptorBytes[133] = plus173;
        descriptorBytes[134] = plus179;
        descriptorBytes[135] = plus178;
        descriptorBytes[136] = plus115;
        descriptorBytes[137] = plus169;
        descriptorBytes[138] = plus189;
        descriptorBytes[139] = plus169;
        descriptorBytes[140] = plus171;
        descriptorBytes[141] = plus165;
        descriptorBytes[142] = plus190;
        descriptorBytes[143] = plus169;
        descriptorBytes[144] = plus176;
        descriptorBytes[145] = plus173;
        descriptorBytes[146] = plus186;
        descriptorBytes[147] = plus169;
        descriptorBytes[148] = plus178;
        descriptorBytes[149] = plus169;
        descriptorBytes[150] = plus183;
        descriptorBytes[151] = plus183;
        descriptorBytes[152] = plus114;
        descriptorBytes[153] = plus180;
        descriptorBytes[154] = plus182;
        descriptorBytes[155] = plus179;
        descriptorBytes[156] = plus184;
        descriptorBytes[157] = plus179;
        descriptorBytes[158] = plus94;
        descriptorBytes[159] = plus112;
        descriptorBytes[160] = plus167;
        descriptorBytes[161] = plus179;
        descriptorBytes[162] = plus177;
        descriptorBytes[163] = plus115;
        descriptorBytes[164] = plus173;
        descriptorBytes[165] = plus178;
        descriptorBytes[166] = plus178;
        descriptorBytes[167] = plus179;
        descriptorBytes[168] = plus186;
        descriptorBytes[169] = plus165;
        descriptorBytes[170] = plus184;
        descriptorBytes[171] = plus182;
        descriptorBytes[172] = plus173;
        descriptorBytes[173] = plus167;
        descriptorBytes[174] = plus183;
        descriptorBytes[175] = plus115;
        descriptorBytes[176] = plus168;
        descriptorBytes[177] = plus179;
        descriptorBytes[178] = plus184;
        descriptorBytes[179] = plus115;
        descriptorBytes[180] = plus183;
        descriptorBytes[181] = plus169;
        descriptorBytes[182] = plus182;
        descriptorBytes[183] = plus173;
        descriptorBytes[184] = plus165;
        descriptorBytes[185] = plus176;
        descriptorBytes[186] = plus173;
        descriptorBytes[187] = plus190;
        descriptorBytes[188] = plus165;
        descriptorBytes[189] = plus184;
        descriptorBytes[190] = plus173;
        descriptorBytes[191] = plus179;
        descriptorBytes[192] = plus178;
        descriptorBytes[193] = plus115;
        descriptorBytes[194] = plus170;
        descriptorBytes[195] = plus165;
        descriptorBytes[196] = plus167;
        descriptorBytes[197] = plus169;
        descriptorBytes[198] = plus114;
        descriptorBytes[199] = plus180;
        descriptorBytes[200] = plus182;
        descriptorBytes[201] = plus179;
        descriptorBytes[202] = plus184;
        descriptorBytes[203] = plus179;
        descriptorBytes[204] = plus94;
        descriptorBytes[205] = plus125;
        descriptorBytes[206] = plus167;
        descriptorBytes[207] = plus179;
        descriptorBytes[208] = plus177;
        descriptorBytes[209] = plus115;
        descriptorBytes[210] = plus173;
        descriptorBytes[211] = plus178;
        descriptorBytes[212] = plus178;
        descriptorBytes[213] = plus179;
        descriptorBytes[214] = plus186;
        descriptorBytes[215] = plus165;
        descriptorBytes[216] = plus184;
        descriptorBytes[217] = plus182;
        descriptorBytes[218] = plus173;
        descriptorBytes[219] = plus167;
        descriptorBytes[220] = plus183;
        descriptorBytes[221] = plus115;
        descriptorBytes[222] = plus168;
        descriptorBytes[223] = plus179;
        descriptorBytes[224] = plus184;
        descriptorBytes[225] = plus115;
        descriptorBytes[226] = plus183;
        descriptorBytes[227] = plus169;
        descriptorBytes[228] = plus182;
        descriptorBytes[229] = plus173;
        descriptorBytes[230] = plus165;
        descriptorBytes[231] = plus176;
        descriptorBytes[232] = plus173;
        descriptorBytes[233] = plus190;
        descriptorBytes[234] = plus165;
        descriptorBytes[235] = plus184;
        descriptorBytes[236] = plus173;
        descriptorBytes[237] = plus179;
        descriptorBytes[238] = plus178;
        descriptorBytes[239] = plus115;
        descriptorBytes[240] = plus177;
        descriptorBytes[241] = plus165;
        descriptorBytes[242] = plus171;
        descriptorBytes[243] = plus178;
        descriptorBytes[244] = plus173;
        descriptorBytes[245] = plus170;
        descriptorBytes[246] = plus169;
        descriptorBytes[247] = plus189;
        descriptorBytes[248] = plus169;
        descriptorBytes[249] = plus176;
        descriptorBytes[250] = plus173;
        descriptorBytes[251] = plus186;
        descriptorBytes[252] = plus169;
        descriptorBytes[253] = plus178;
        descriptorBytes[254] = plus169;
        descriptorBytes[255] = plus183;
        descriptorBytes[256] = plus183;
        descriptorBytes[257] = plus114;
        descriptorBytes[258] = plus180;
        descriptorBytes[259] = plus182;
        descriptorBytes[260] = plus179;
        descriptorBytes[261] = plus184;
        descriptorBytes[262] = plus179;
        descriptorBytes[263] = plus94;
        descriptorBytes[264] = plus112;
        descriptorBytes[265] = plus167;
        descriptorBytes[266] = plus179;
        descriptorBytes[267] = plus177;
        descriptorBytes[268] = plus115;
        descriptorBytes[269] = plus173;
        descriptorBytes[270] = plus178;
        descriptorBytes[271] = plus178;
        descriptorBytes[272] = plus179;
        descriptorBytes[273] = plus186;
        descriptorBytes[274] = plus165;
        descriptorBytes[275] = plus184;
        descriptorBytes[276] = plus182;
        descriptorBytes[277] = plus173;
        descriptorBytes[278] = plus167;
        descriptorBytes[279] = plus183;
        descriptorBytes[280] = plus115;
        descriptorBytes[281] = plus168;
        descriptorBytes[282] = plus179;
        descriptorBytes[283] = plus184;
        descriptorBytes[284] = plus115;
        descriptorBytes[285] = plus183;
        descriptorBytes[286] = plus169;
        descriptorBytes[287] = plus182;
        descriptorBytes[288] = plus173;
        descriptorBytes[289] = plus165;
        descriptorBytes[290] = plus176;
        descriptorBytes[291] = plus173;
        descriptorBytes[292] = plus190;
        descriptorBytes[293] = plus165;
        descriptorBytes[294] = plus184;
        descriptorBytes[295] = plus173;
        descriptorBytes[296] = plus179;
        descriptorBytes[297] = plus178;
        descriptorBytes[298] = plus115;
        descriptorBytes[299] = plus180;
        descriptorBytes[300] = plus165;
        descriptorBytes[301] = plus176;
        descriptorBytes[302] = plus177;
        descriptorBytes[303] = plus114;
        descriptorBytes[304] = plus180;
        descriptorBytes[305] = plus182;
        descriptorBytes[306] = plus179;
        descriptorBytes[307] = plus184;
        descriptorBytes[308] = plus179;
        descriptorBytes[309] = plus94;
        descriptorBytes[310] = plus121;
        descriptorBytes[311] = plus167;
        descriptorBytes[312] = plus179;
        descriptorBytes[313] = plus177;
        descriptorBytes[314] = plus115;
        descriptorBytes[315] = plus173;
        descriptorBytes[316] = plus178;
        descriptorBytes[317] = plus178;
        descriptorBytes[318] = plus179;
        descriptorBytes[319] = plus186;
        descriptorBytes[320] = plus165;
        descriptorBytes[321] = plus184;
        descriptorBytes[322] = plus182;
        descriptorBytes[323] = plus173;
        descriptorBytes[324] = plus167;
        descriptorBytes[325] = plus183;
        descriptorBytes[326] = plus115;
        descriptorBytes[327] = plus168;
        descriptorBytes[328] = plus179;
        descriptorBytes[329] = plus184;
        descriptorBytes[330] = plus115;
        descriptorBytes[331] = plus183;
        descriptorBytes[332] = plus169;
        descriptorBytes[333] = plus182;
        descriptorBytes[334] = plus173;
        descriptorBytes[335] = plus165;
        descriptorBytes[336] = plus176;
        descriptorBytes[337] = plus173;
        descriptorBytes[338] = plus190;
        descriptorBytes[339] = plus165;
        descriptorBytes[340] = plus184;
        descriptorBytes[341] = plus173;
        descriptorBytes[342] = plus179;
        descriptorBytes[343] = plus178;
        descriptorBytes[344] = plus115;
        descriptorBytes[345] = plus183;
        descriptorBytes[346] = plus177;
        descriptorBytes[347] = plus173;
        descriptorBytes[348] = plus176;
        descriptorBytes[349] = plus169;
        descriptorBytes[350] = plus176;
        descriptorBytes[351] = plus173;
        descriptorBytes[352] = plus186;
        descriptorBytes[353] = plus169;
        descriptorBytes[354] = plus178;
        descriptorBytes[355] = plus169;
        descriptorBytes[356] = plus183;
        descriptorBytes[357] = plus183;
        descriptorBytes[358] = plus114;
        descriptorBytes[359] = plus180;
        descriptorBytes[360] = plus182;
        descriptorBytes[361] = plus179;
        descriptorBytes[362] = plus184;
        descriptorBytes[363] = plus179;
        descriptorBytes[364] = plus94;
        descriptorBytes[365] = plus122;
        descriptorBytes[366] = plus167;
        descriptorBytes[367] = plus179;
        descriptorBytes[368] = plus177;
        descriptorBytes[369] = plus115;
        descriptorBytes[370] = plus173;
        descriptorBytes[371] = plus178;
        descriptorBytes[372] = plus178;
        descriptorBytes[373] = plus179;
        descriptorBytes[374] = plus186;
        descriptorBytes[375] = plus165;
        descriptorBytes[376] = plus184;
        descriptorBytes[377] = plus182;
        descriptorBytes[378] = plus173;
        descriptorBytes[379] = plus167;
        descriptorBytes[380] = plus183;
        descriptorBytes[381] = plus115;
        descriptorBytes[382] = plus168;
        descriptorBytes[383] = plus179;
        descriptorBytes[384] = plus184;
        descriptorBytes[385] = plus115;
        descriptorBytes[386] = plus183;
        descriptorBytes[387] = plus169;
        descriptorBytes[388] = plus182;
        descriptorBytes[389] = plus173;
        descriptorBytes[390] = plus165;
        descriptorBytes[391] = plus176;
        descriptorBytes[392] = plus173;
        descriptorBytes[393] = plus190;
        descriptorBytes[394] = plus165;
        descriptorBytes[395] = plus184;
        descriptorBytes[396] = plus173;
        descriptorBytes[397] = plus179;
        descriptorBytes[398] = plus178;
        descriptorBytes[399] = plus115;
        descriptorBytes[400] = plus184;
        descriptorBytes[401] = plus182;
        descriptorBytes[402] = plus165;
        descriptorBytes[403] = plus186;
        descriptorBytes[404] = plus169;
        descriptorBytes[405] = plus176;
        descriptorBytes[406] = plus168;
        descriptorBytes[407] = plus179;
        descriptorBytes[408] = plus167;
        descriptorBytes[409] = plus185;
        descriptorBytes[410] = plus177;
        descriptorBytes[411] = plus169;
        descriptorBytes[412] = plus178;
        descriptorBytes[413] = plus184;
        descriptorBytes[414] = plus114;
        descriptorBytes[415] = plus180;
        descriptorBytes[416] = plus182;
        descriptorBytes[417] = plus179;
        descriptorBytes[418] = plus184;
        descriptorBytes[419] = plus179;
        descriptorBytes[420] = plus94;
        descriptorBytes[421] = plus126;
        descriptorBytes[422] = plus167;
        descriptorBytes[423] = plus179;
        descriptorBytes[424] = plus177;
        descriptorBytes[425] = plus115;
        descriptorBytes[426] = plus173;
        descriptorBytes[427] = plus178;
        descriptorBytes[428] = plus178;
        descriptorBytes[429] = plus179;
        descriptorBytes[430] = plus186;
        descriptorBytes[431] = plus165;
        descriptorBytes[432] = plus184;
        descriptorBytes[433] = plus182;
        descriptorBytes[434] = plus173;
        descriptorBytes[435] = plus167;
        descriptorBytes[436] = plus183;
        descriptorBytes[437] = plus115;
        descriptorBytes[438] = plus168;
        descriptorBytes[439] = plus179;
        descriptorBytes[440] = plus184;
        descriptorBytes[441] = plus115;
        descriptorBytes[442] = plus183;
        descriptorBytes[443] = plus169;
        descriptorBytes[444] = plus182;
        descriptorBytes[445] = plus173;
        descriptorBytes[446] = plus165;
        descriptorBytes[447] = plus176;
        descriptorBytes[448] = plus173;
        descriptorBytes[449] = plus190;
        descriptorBytes[450] = plus165;
        descriptorBytes[451] = plus184;
        descriptorBytes[452] = plus173;
        descriptorBytes[453] = plus179;
        descriptorBytes[454] = plus178;
        descriptorBytes[455] = plus115;
        descriptorBytes[456] = plus177;
        descriptorBytes[457] = plus185;
        descriptorBytes[458] = plus176;
        descriptorBytes[459] = plus184;
        descriptorBytes[460] = plus173;
        descriptorBytes[461] = plus182;
        descriptorBytes[462] = plus165;
        descriptorBytes[463] = plus178;
        descriptorBytes[464] = plus171;
        descriptorBytes[465] = plus169;
        descriptorBytes[466] = plus176;
        descriptorBytes[467] = plus173;
        descriptorBytes[468] = plus186;
        descriptorBytes[469] = plus169;
        descriptorBytes[470] = plus178;
        descriptorBytes[471] = plus169;
        descriptorBytes[472] = plus183;
        descriptorBytes[473] = plus183;
        descriptorBytes[474] = plus114;
        descriptorBytes[475] = plus180;
        descriptorBytes[476] = plus182;
        descriptorBytes[477] = plus179;
        descriptorBytes[478] = plus184;
        descriptorBytes[479] = plus179;
        descriptorBytes[480] = plus102;
        descriptorBytes[481] = plus7;
        descriptorBytes[482] = minus44;
        descriptorBytes[483] = plus71;
        descriptorBytes[484] = plus78;
        descriptorBytes[485] = plus72;
        descriptorBytes[486] = plus134;
        descriptorBytes[487] = plus176;
        descriptorBytes[488] = plus179;
        descriptorBytes[489] = plus166;
        descriptorBytes[490] = plus86;
        descriptorBytes[491] = plus115;
        descriptorBytes[492] = plus78;
        descriptorBytes[493] = plus83;
        descriptorBytes[494] = plus168;
        descriptorBytes[495] = plus179;
        descriptorBytes[496] = plus167;
        descriptorBytes[497] = plus185;
        descriptorBytes[498] = plus177;
        descriptorBytes[499] = plus169;
        descriptorBytes[500] = plus178;
        descriptorBytes[501] = plus184;
        descriptorBytes[502] = plus135;
        descriptorBytes[503] = plus179;
        descriptorBytes[504] = plus178;
        descriptorBytes[505] = plus184;
        descriptorBytes[506] = plus169;
        descriptorBytes[507] = plus178;
        descriptorBytes[508] = plus184;
        descriptorBytes[509] = plus92;
        descriptorBytes[510] = plus69;
        descriptorBytes[511] = plus100;
        descriptorBytes[512] = plus69;
        descriptorBytes[513] = plus108;
        descriptorBytes[514] = plus79;
        descriptorBytes[515] = plus118;
        descriptorBytes[516] = plus88;
        descriptorBytes[517] = plus114;
        descriptorBytes[518] = plus168;
        descriptorBytes[519] = plus179;
        descriptorBytes[520] = plus184;
        descriptorBytes[521] = plus114;
        descriptorBytes[522] = plus136;
        descriptorBytes[523] = plus179;
        descriptorBytes[524] = plus167;
        descriptorBytes[525] = plus185;
        descriptorBytes[526] = plus177;
        descriptorBytes[527] = plus169;
        descriptorBytes[528] = plus178;
        descriptorBytes[529] = plus184;
        descriptorBytes[530] = plus135;
        descriptorBytes[531] = plus179;
        descriptorBytes[532] = plus178;
        descriptorBytes[533] = plus184;
        descriptorBytes[534] = plus169;
        descriptorBytes[535] = plus178;
        descriptorBytes[536] = plus184;
        descriptorBytes[537] = plus140;
        descriptorBytes[538] = plus68;
        descriptorBytes[539] = plus86;
        descriptorBytes[540] = plus129;
        descriptorBytes[541] = plus78;
        descriptorBytes[542] = plus90;
        descriptorBytes[543] = plus169;
        descriptorBytes[544] = plus189;
        descriptorBytes[545] = plus169;
        descriptorBytes[546] = plus139;
        descriptorBytes[547] = plus165;
        descriptorBytes[548] = plus190;
        descriptorBytes[549] = plus169;
        descriptorBytes[550] = plus144;
        descriptorBytes[551] = plus173;
        descriptorBytes[552] = plus186;
        descriptorBytes[553] = plus169;
        descriptorBytes[554] = plus178;
        descriptorBytes[555] = plus169;
        descriptorBytes[556] = plus183;
        descriptorBytes[557] = plus183;
        descriptorBytes[558] = plus135;
        descriptorBytes[559] = plus179;
        descriptorBytes[560] = plus178;
        descriptorBytes[561] = plus184;
        descriptorBytes[562] = plus169;
        descriptorBytes[563] = plus178;
        descriptorBytes[564] = plus184;
        descriptorBytes[565] = plus92;
        descriptorBytes[566] = plus73;
        descriptorBytes[567] = plus100;
        descriptorBytes[568] = plus69;
        descriptorBytes[569] = plus108;
        descriptorBytes[570] = plus79;
        descriptorBytes[571] = plus118;
        descriptorBytes[572] = plus95;
        descriptorBytes[573] = plus114;
        descriptorBytes[574] = plus168;
        descriptorBytes[575] = plus179;
        descriptorBytes[576] = plus184;
        descriptorBytes[577] = plus114;
        descriptorBytes[578] = plus137;
        descriptorBytes[579] = plus189;
        descriptorBytes[580] = plus169;
        descriptorBytes[581] = plus139;
        descriptorBytes[582] = plus165;
        descriptorBytes[583] = plus190;
        descriptorBytes[584] = plus169;
        descriptorBytes[585] = plus144;
        descriptorBytes[586] = plus173;
        descriptorBytes[587] = plus186;
        descriptorBytes[588] = plus169;
        descriptorBytes[589] = plus178;
        descriptorBytes[590] = plus169;
        descriptorBytes[591] = plus183;
        descriptorBytes[592] = plus183;
        descriptorBytes[593] = plus135;
        descriptorBytes[594] = plus179;
        descriptorBytes[595] = plus178;
        descriptorBytes[596] = plus184;
        descriptorBytes[597] = plus169;
        descriptorBytes[598] = plus178;
        descriptorBytes[599] = plus184;
        descriptorBytes[600] = plus140;
        descriptorBytes[601] = plus68;
        descriptorBytes[602] = plus86;
        descriptorBytes[603] = plus107;
        descriptorBytes[604] = plus78;
        descriptorBytes[605] = plus79;
        descriptorBytes[606] = plus170;
        descriptorBytes[607] = plus165;
        descriptorBytes[608] = plus167;
        descriptorBytes[609] = plus169;
        descriptorBytes[610] = plus135;
        descriptorBytes[611] = plus179;
        descriptorBytes[612] = plus178;
        descriptorBytes[613] = plus184;
        descriptorBytes[614] = plus169;
        descriptorBytes[615] = plus178;
        descriptorBytes[616] = plus184;
        descriptorBytes[617] = plus92;
        descriptorBytes[618] = plus70;
        descriptorBytes[619] = plus100;
        descriptorBytes[620] = plus69;
        descriptorBytes[621] = plus108;
        descriptorBytes[622] = plus79;
        descriptorBytes[623] = plus118;
        descriptorBytes[624] = plus84;
        descriptorBytes[625] = plus114;
        descriptorBytes[626] = plus168;
        descriptorBytes[627] = plus179;
        descriptorBytes[628] = plus184;
        descriptorBytes[629] = plus114;
        descriptorBytes[630] = plus138;
        descriptorBytes[631] = plus165;
        descriptorBytes[632] = plus167;
        descriptorBytes[633] = plus169;
        descriptorBytes[634] = plus135;
        descriptorBytes[635] = plus179;
        descriptorBytes[636] = plus178;
        descriptorBytes[637] = plus184;
        descriptorBytes[638] = plus169;
        descriptorBytes[639] = plus178;
        descriptorBytes[640] = plus184;
        descriptorBytes[641] = plus140;
        descriptorBytes[642] = plus68;
        descriptorBytes[643] = plus86;
        descriptorBytes[644] = plus133;
        descriptorBytes[645] = plus78;
        descriptorBytes[646] = plus92;
        descriptorBytes[647] = plus177;
        descriptorBytes[648] = plus165;
        descriptorBytes[649] = plus171;
        descriptorBytes[650] = plus178;
        descriptorBytes[651] = plus173;
        descriptorBytes[652] = plus170;
        descriptorBytes[653] = plus169;
        descriptorBytes[654] = plus189;
        descriptorBytes[655] = plus169;
        descriptorBytes[656] = plus144;
        descriptorBytes[657] = plus173;
        descriptorBytes[658] = plus186;
        descriptorBytes[659] = plus169;
        descriptorBytes[660] = plus178;
        descriptorBytes[661] = plus169;
        descriptorBytes[662] = plus183;
        descriptorBytes[663] = plus183;
        descriptorBytes[664] = plus135;
        descriptorBytes[665] = plus179;
        descriptorBytes[666] = plus178;
        descriptorBytes[667] = plus184;
        descriptorBytes[668] = plus169;
        descriptorBytes[669] = plus178;
        descriptorBytes[670] = plus184;
        descriptorBytes[671] = plus92;
        descriptorBytes[672] = plus71;
        descriptorBytes[673] = plus100;
        descriptorBytes[674] = plus69;
        descriptorBytes[675] = plus108;
        descriptorBytes[676] = plus79;
        descriptorBytes[677] = plus118;
        descriptorBytes[678] = plus97;
        descriptorBytes[679] = plus114;
        descriptorBytes[680] = plus168;
        descriptorBytes[681] = plus179;
        descriptorBytes[682] = plus184;
        descriptorBytes[683] = plus114;
        descriptorBytes[684] = plus145;
        descriptorBytes[685] = plus165;
        descriptorBytes[686] = plus171;
        descriptorBytes[687] = plus178;
        descriptorBytes[688] = plus173;
        descriptorBytes[689] = plus170;
        descriptorBytes[690] = plus137;
        descriptorBytes[691] = plus189;
        descriptorBytes[692] = plus169;
        descriptorBytes[693] = plus144;
        descriptorBytes[694] = plus173;
        descriptorBytes[695] = plus186;
        descriptorBytes[696] = plus169;
        descriptorBytes[697] = plus178;
        descriptorBytes[698] = plus169;
        descriptorBytes[699] = plus183;
        descriptorBytes[700] = plus183;
        descriptorBytes[701] = plus135;
        descriptorBytes[702] = plus179;
        descriptorBytes[703] = plus178;
        descriptorBytes[704] = plus184;
        descriptorBytes[705] = plus169;
        descriptorBytes[706] = plus178;
        descriptorBytes[707] = plus184;
        descriptorBytes[708] = plus140;
        descriptorBytes[709] = plus68;
        descriptorBytes[710] = plus86;
        descriptorBytes[711] = plus107;
        descriptorBytes[712] = plus78;
        descriptorBytes[713] = plus79;
        descriptorBytes[714] = plus180;
        descriptorBytes[715] = plus165;
        descriptorBytes[716] = plus176;
        descriptorBytes[717] = plus177;
        descriptorBytes[718] = plus135;
        descriptorBytes[719] = plus179;
        descriptorBytes[720] = plus178;
        descriptorBytes[721] = plus184;
        descriptorBytes[722] = plus169;
        descriptorBytes[723] = plus178;
        descriptorBytes[724] = plus184;
        descriptorBytes[725] = plus92;
        descriptorBytes[726] = plus74;
        descriptorBytes[727] = plus100;
        descriptorBytes[728] = plus69;
        descriptorBytes[729] = plus108;
        descriptorBytes[730] = plus79;
        descriptorBytes[731] = plus118;
        descriptorBytes[732] = plus84;
        descriptorBytes[733] = plus114;
        descriptorBytes[734] = plus168;
        descriptorBytes[735] = plus179;
        descriptorBytes[736] = plus184;
        descriptorBytes[737] = plus114;
        descriptorBytes[738] = plus148;
        descriptorBytes[739] = plus165;
        descriptorBytes[740] = plus176;
        descriptorBytes[741] = plus177;
        descriptorBytes[742] = plus135;
        descriptorBytes[743] = plus179;
        descriptorBytes[744] = plus178;
        descriptorBytes[745] = plus184;
        descriptorBytes[746] = plus169;
        descriptorBytes[747] = plus178;
        descriptorBytes[748] = plus184;
        descriptorBytes[749] = plus140;
        descriptorBytes[750] = plus68;
        descriptorBytes[751] = plus86;
        descriptorBytes[752] = plus125;
        descriptorBytes[753] = plus78;
        descriptorBytes[754] = plus88;
        descriptorBytes[755] = plus183;
        descriptorBytes[756] = plus177;
        descriptorBytes[757] = plus173;
        descriptorBytes[758] = plus176;
        descriptorBytes[759] = plus169;
        descriptorBytes[760] = plus144;
        descriptorBytes[761] = plus173;
        descriptorBytes[762] = plus186;
        descriptorBytes[763] = plus169;
        descriptorBytes[764] = plus178;
        descriptorBytes[765] = plus169;
        descriptorBytes[766] = plus183;
        descriptorBytes[767] = plus183;
        descriptorBytes[768] = plus135;
        descriptorBytes[769] = plus179;
        descriptorBytes[770] = plus178;
        descriptorBytes[771] = plus184;
        descriptorBytes[772] = plus169;
        descriptorBytes[773] = plus178;
        descriptorBytes[774] = plus184;
        descriptorBytes[775] = plus92;
        descriptorBytes[776] = plus72;
        descriptorBytes[777] = plus100;
        descriptorBytes[778] = plus69;
        descriptorBytes[779] = plus108;
        descriptorBytes[780] = plus79;
        descriptorBytes[781] = plus118;
        descriptorBytes[782] = plus93;
        descriptorBytes[783] = plus114;
        descriptorBytes[784] = plus168;
        descriptorBytes[785] = plus179;
        descriptorBytes[786] = plus184;
        descriptorBytes[787] = plus114;
        descriptorBytes[788] = plus151;
        descriptorBytes[789] = plus177;
        descriptorBytes[790] = plus173;
        descriptorBytes[791] = plus176;
        descriptorBytes[792] = plus169;
        descriptorBytes[793] = plus144;
        descriptorBytes[794] = plus173;
        descriptorBytes[795] = plus186;
        descriptorBytes[796] = plus169;
        descriptorBytes[797] = plus178;
        descriptorBytes[798] = plus169;
        descriptorBytes[799] = plus183;
        descriptorBytes[800] = plus183;
        descriptorBytes[801] = plus135;
        descriptorBytes[802] = plus179;
        descriptorBytes[803] = plus178;
        descriptorBytes[804] = plus184;
        descriptorBytes[805] = plus169;
        descriptorBytes[806] = plus178;
        descriptorBytes[807] = plus184;
        descriptorBytes[808] = plus140;
        descriptorBytes[809] = plus68;
        descriptorBytes[810] = plus86;
        descriptorBytes[811] = plus127;
        descriptorBytes[812] = plus78;
        descriptorBytes[813] = plus89;
        descriptorBytes[814] = plus184;
        descriptorBytes[815] = plus182;
        descriptorBytes[816] = plus165;
        descriptorBytes[817] = plus186;
        descriptorBytes[818] = plus169;
        descriptorBytes[819] = plus176;
        descriptorBytes[820] = plus136;
        descriptorBytes[821] = plus179;
        descriptorBytes[822] = plus167;
        descriptorBytes[823] = plus185;
        descriptorBytes[824] = plus177;
        descriptorBytes[825] = plus169;
        descriptorBytes[826] = plus178;
        descriptorBytes[827] = plus184;
        descriptorBytes[828] = plus135;
        descriptorBytes[829] = plus179;
        descriptorBytes[830] = plus178;
        descriptorBytes[831] = plus184;
        descriptorBytes[832] = plus169;
        descriptorBytes[833] = plus178;
        descriptorBytes[834] = plus184;
        descriptorBytes[835] = plus92;
        descriptorBytes[836] = plus75;
        descriptorBytes[837] = plus100;
        descriptorBytes[838] = plus69;
        descriptorBytes[839] = plus108;
        descriptorBytes[840] = plus79;
        descriptorBytes[841] = plus118;
        descriptorBytes[842] = plus94;
        descriptorBytes[843] = plus114;
        descriptorBytes[844] = plus168;
        descriptorBytes[845] = plus179;
        descriptorBytes[846] = plus184;
        descriptorBytes[847] = plus114;
        descriptorBytes[848] = plus152;
        descriptorBytes[849] = plus182;
        descriptorBytes[850] = plus165;
        descriptorBytes[851] = plus186;
        descriptorBytes[852] = plus169;
        descriptorBytes[853] = plus176;
        descriptorBytes[854] = plus136;
        descriptorBytes[855] = plus179;
        descriptorBytes[856] = plus167;
        descriptorBytes[857] = plus185;
        descriptorBytes[858] = plus177;
        descriptorBytes[859] = plus169;
        descriptorBytes[860] = plus178;
        descriptorBytes[861] = plus184;
        descriptorBytes[862] = plus135;
        descriptorBytes[863] = plus179;
        descriptorBytes[864] = plus178;
        descriptorBytes[865] = plus184;
        descriptorBytes[866] = plus169;
        descriptorBytes[867] = plus178;
        descriptorBytes[868] = plus184;
        descriptorBytes[869] = plus140;
        descriptorBytes[870] = plus68;
        descriptorBytes[871] = plus86;
        descriptorBytes[872] = plus135;
        descriptorBytes[873] = plus78;
        descriptorBytes[874] = plus93;
        descriptorBytes[875] = plus177;
        descriptorBytes[876] = plus185;
        descriptorBytes[877] = plus176;
        descriptorBytes[878] = plus184;
        descriptorBytes[879] = plus173;
        descriptorBytes[880] = plus150;
        descriptorBytes[881] = plus165;
        descriptorBytes[882] = plus178;
        descriptorBytes[883] = plus171;
        descriptorBytes[884] = plus169;
        descriptorBytes[885] = plus144;
        descriptorBytes[886] = plus173;
        descriptorBytes[887] = plus186;
        descriptorBytes[888] = plus169;
        descriptorBytes[889] = plus178;
        descriptorBytes[890] = plus169;
        descriptorBytes[891] = plus183;
        descriptorBytes[892] = plus183;
        descriptorBytes[893] = plus135;
        descriptorBytes[894] = plus179;
        descriptorBytes[895] = plus178;
        descriptorBytes[896] = plus184;
        descriptorBytes[897] = plus169;
        descriptorBytes[898] = plus178;
        descriptorBytes[899] = plus184;
        descriptorBytes[900] = plus92;
        descriptorBytes[901] = plus76;
        descriptorBytes[902] = plus100;
        descriptorBytes[903] = plus69;
        descriptorBytes[904] = plus108;
        descriptorBytes[905] = plus79;
        descriptorBytes[906] = plus118;
        descriptorBytes[907] = plus98;
        descriptorBytes[908] = plus114;
        descriptorBytes[909] = plus168;
        descriptorBytes[910] = plus179;
        descriptorBytes[911] = plus184;
        descriptorBytes[912] = plus114;
        descriptorBytes[913] = plus145;
        descriptorBytes[914] = plus185;
        descriptorBytes[915] = plus176;
        descriptorBytes[916] = plus184;
        descriptorBytes[917] = plus173;
        descriptorBytes[918] = plus150;
        descriptorBytes[919] = plus165;
        descriptorBytes[920] = plus178;
        descriptorBytes[921] = plus171;
        descriptorBytes[922] = plus169;
        descriptorBytes[923] = plus144;
        descriptorBytes[924] = plus173;
        descriptorBytes[925] = plus186;
        descriptorBytes[926] = plus169;
        descriptorBytes[927] = plus178;
        descriptorBytes[928] = plus169;
        descriptorBytes[929] = plus183;
        descriptorBytes[930] = plus183;
        descriptorBytes[931] = plus135;
        descriptorBytes[932] = plus179;
        descriptorBytes[933] = plus178;
        descriptorBytes[934] = plus184;
        descriptorBytes[935] = plus169;
        descriptorBytes[936] = plus178;
        descriptorBytes[937] = plus184;
        descriptorBytes[938] = plus140;
        descriptorBytes[939] = plus68;
        descriptorBytes[940] = plus134;
        descriptorBytes[941] = plus74;
        descriptorBytes[942] = plus78;
        descriptorBytes[943] = plus72;
        descriptorBytes[944] = plus166;
        descriptorBytes[945] = plus176;
        descriptorBytes[946] = plus179;
        descriptorBytes[947] = plus166;
        descriptorBytes[948] = plus134;
        descriptorBytes[949] = plus117;
        descriptorBytes[950] = plus78;
        descriptorBytes[951] = plus101;
        descriptorBytes[952] = plus167;
        descriptorBytes[953] = plus179;
        descriptorBytes[954] = plus177;
        descriptorBytes[955] = plus114;
        descriptorBytes[956] = plus173;
        descriptorBytes[957] = plus178;
        descriptorBytes[958] = plus178;
        descriptorBytes[959] = plus179;
        descriptorBytes[960] = plus186;
        descriptorBytes[961] = plus165;
        descriptorBytes[962] = plus184;
        descriptorBytes[963] = plus182;
        descriptorBytes[964] = plus173;
        descriptorBytes[965] = plus167;
        descriptorBytes[966] = plus183;
        descriptorBytes[967] = plus114;
        descriptorBytes[968] = plus168;
        descriptorBytes[969] = plus179;
        descriptorBytes[970] = plus184;
        descriptorBytes[971] = plus114;
        descriptorBytes[972] = plus183;
        descriptorBytes[973] = plus169;
        descriptorBytes[974] = plus182;
        descriptorBytes[975] = plus173;
        descriptorBytes[976] = plus165;
        descriptorBytes[977] = plus176;
        descriptorBytes[978] = plus173;
        descriptorBytes[979] = plus190;
        descriptorBytes[980] = plus165;
        descriptorBytes[981] = plus184;
        descriptorBytes[982] = plus173;
        descriptorBytes[983] = plus179;
        descriptorBytes[984] = plus178;
        descriptorBytes[985] = plus134;
        descriptorBytes[986] = plus78;
        descriptorBytes[987] = plus134;
        descriptorBytes[988] = plus176;
        descriptorBytes[989] = plus179;
        descriptorBytes[990] = plus166;
        descriptorBytes[991] = plus148;
        descriptorBytes[992] = plus182;
        descriptorBytes[993] = plus179;
        descriptorBytes[994] = plus184;
        descriptorBytes[995] = plus179;
        descriptorBytes[996] = plus183;
        descriptorBytes[997] = plus148;
        descriptorBytes[998] = plus69;
        descriptorBytes[999] = plus166;
        descriptorBytes[1000] = plus74;
        descriptorBytes[1001] = plus180;
        descriptorBytes[1002] = plus182;
        descriptorBytes[1003] = plus179;
        descriptorBytes[1004] = plus184;
        descriptorBytes[1005] = plus179;
        // This is the last slot; after it every index of the 1007-byte array has been written.
        descriptorBytes[1006] = plus119;
        // The resulting String becomes the only element of descriptorData. The protobuf builder
        // treats each char of the joined parts as one byte. The String must therefore carry
        // exactly one char per array byte, or the parsed file differs from the bytes above.
        descriptorData[0] = kotlin.text.d0_2.v(descriptorBytes);
        // The parsed file is resolved against these already-built files. Reading each
        // fileDescriptor field first runs that class's own static initializer, so those files
        // exist before this one is linked. Every file the serialized data imports has to appear in
        // this array. If one is absent or fails to resolve, building throws and this class does
        // not initialize. Only the first message type declared in the file is kept. If no message
        // is declared, get(0) throws.
        messageDescriptor = (Descriptors.Descriptor) Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{ProtoDescriptors2.fileDescriptor, ProtoDescriptors4.fileDescriptor,
                        BaseAction.fileDescriptor, ProtoDescriptors3.fileDescriptor, MessagesProto.fileDescriptor,
                        FileDescriptorHolder.fileDescriptor, Resource2.fileDescriptor, ProtoDescriptors.fileDescriptor})
                .getMessageTypes().get(0);

        // Accessor names of the message fields, each assembled the same way.
        int nameShift0 = Integer.parseInt("0");
        // Nine accessor names for the message. Entry i names field i of messageDescriptor in
        // declaration order, and any oneof names follow the fields. The count must match fields
        // plus oneofs. The table only stores these names here. They are matched against the
        // message and builder classes when the accessors are first initialized, so a wrong or
        // missing name surfaces then, not during this block.
        String[] fieldNames = new String[9];
        // Each name is built like the descriptor, from a fixed list of offsets added to its own
        // base and cast to byte. The array literal gives the name its exact length, with no
        // trailing zeros.
        fieldNames[0] = kotlin.text.d0_2.v(new byte[]{(byte) (nameShift0 + 68), (byte) (nameShift0 + 111),
                (byte) (nameShift0 + 99), (byte) (nameShift0 + 117), (byte) (nameShift0 + 109),
                (byte) (nameShift0 + 101), (byte) (nameShift0 + 110), (byte) (nameShift0 + 116),
                (byte) (nameShift0 + 67), (byte) (nameShift0 + 111), (byte) (nameShift0 + 110),
                (byte) (nameShift0 + 116), (byte) (nameShift0 + 101), (byte) (nameShift0 + 110),
                (byte) (nameShift0 + 116)});
        // Every name has its own base, so equal offsets in two different names do not produce
        // equal bytes. Editing one name means recomputing its offsets against that name's base
        // only.
        int nameShift1 = Integer.parseInt("15");
        fieldNames[1] = kotlin.text.d0_2.v(new byte[]{(byte) (nameShift1 + 54), (byte) (nameShift1 + 106),
                (byte) (nameShift1 + 86), (byte) (nameShift1 + 56), (byte) (nameShift1 + 82),
                (byte) (nameShift1 + 107), (byte) (nameShift1 + 86), (byte) (nameShift1 + 61),
                (byte) (nameShift1 + 90), (byte) (nameShift1 + 103), (byte) (nameShift1 + 86),
                (byte) (nameShift1 + 95), (byte) (nameShift1 + 86), (byte) (nameShift1 + 100),
                (byte) (nameShift1 + 100), (byte) (nameShift1 + 52), (byte) (nameShift1 + 96),
                (byte) (nameShift1 + 95), (byte) (nameShift1 + 101), (byte) (nameShift1 + 86),
                (byte) (nameShift1 + 95), (byte) (nameShift1 + 101)});
        // The same rule holds here. Offsets and base together set each byte, and a sum outside
        // -128..127 would wrap under the cast.
        int nameShift2 = Integer.parseInt("-56");
        fieldNames[2] = kotlin.text.d0_2.v(new byte[]{(byte) (nameShift2 + 126), (byte) (nameShift2 + 153),
                (byte) (nameShift2 + 155), (byte) (nameShift2 + 157), (byte) (nameShift2 + 123),
                (byte) (nameShift2 + 167), (byte) (nameShift2 + 166), (byte) (nameShift2 + 172),
                (byte) (nameShift2 + 157), (byte) (nameShift2 + 166), (byte) (nameShift2 + 172)});
        // This name's position in fieldNames ties it to the fourth field or oneof of the message.
        // Reordering the assignments changes which field each name is paired with.
        int nameShift3 = Integer.parseInt("-18");
        fieldNames[3] = kotlin.text.d0_2.v(new byte[]{(byte) (nameShift3 + 95), (byte) (nameShift3 + 115),
                (byte) (nameShift3 + 121), (byte) (nameShift3 + 128), (byte) (nameShift3 + 123),
                (byte) (nameShift3 + 120), (byte) (nameShift3 + 119), (byte) (nameShift3 + 139),
                (byte) (nameShift3 + 119), (byte) (nameShift3 + 94), (byte) (nameShift3 + 123),
                (byte) (nameShift3 + 136), (byte) (nameShift3 + 119), (byte) (nameShift3 + 128),
                (byte) (nameShift3 + 119), (byte) (nameShift3 + 133), (byte) (nameShift3 + 133),
                (byte) (nameShift3 + 85), (byte) (nameShift3 + 129), (byte) (nameShift3 + 128),
                (byte) (nameShift3 + 134), (byte) (nameShift3 + 119), (byte) (nameShift3 + 128),
                (byte) (nameShift3 + 134)});
        // Each base comes from parsing a literal at run time, in the same way as shift above. A
        // literal that is not a valid int would throw NumberFormatException and abort class
        // initialization.
        int nameShift4 = Integer.parseInt("20");
        fieldNames[4] = kotlin.text.d0_2.v(new byte[]{(byte) (nameShift4 + 60), (byte) (nameShift4 + 77),
                (byte) (nameShift4 + 88), (byte) (nameShift4 + 89), (byte) (nameShift4 + 47),
                (byte) (nameShift4 + 91), (byte) (nameShift4 + 110), (byte) (nameShift4 + 116),
                (byte) (nameShift4 + 81), (byte) (nameShift4 + 110), (byte) (nameShift4 + 116)});
        // Some offsets in this name are negative. Each byte is still base plus offset, so the sign
        // only shows on which side of the base that byte lies.
        int nameShift5 = Integer.parseInt("95");
        fieldNames[5] = kotlin.text.d0_2.v(new byte[]{(byte) (nameShift5 - 12), (byte) (nameShift5 + 14),
                (byte) (nameShift5 + 10), (byte) (nameShift5 + 13), (byte) (nameShift5 + 6),
                (byte) (nameShift5 - 19), (byte) (nameShift5 + 10), (byte) (nameShift5 + 23),
                (byte) (nameShift5 + 6), (byte) (nameShift5 + 15), (byte) (nameShift5 + 6),
                (byte) (nameShift5 + 20), (byte) (nameShift5 + 20), (byte) (nameShift5 - 28),
                (byte) (nameShift5 + 16), (byte) (nameShift5 + 15), (byte) (nameShift5 + 21),
                (byte) (nameShift5 + 6), (byte) (nameShift5 + 15), (byte) (nameShift5 + 21)});
        // This name fills slot 6. Each slot must be set before the table is built, because any
        // slot left unset stays null in the name list.
        int nameShift6 = Integer.parseInt("-27");
        fieldNames[6] = kotlin.text.d0_2.v(new byte[]{(byte) (nameShift6 + 111), (byte) (nameShift6 + 141),
                (byte) (nameShift6 + 124), (byte) (nameShift6 + 145), (byte) (nameShift6 + 128),
                (byte) (nameShift6 + 135), (byte) (nameShift6 + 95), (byte) (nameShift6 + 138),
                (byte) (nameShift6 + 126), (byte) (nameShift6 + 144), (byte) (nameShift6 + 136),
                (byte) (nameShift6 + 128), (byte) (nameShift6 + 137), (byte) (nameShift6 + 143),
                (byte) (nameShift6 + 94), (byte) (nameShift6 + 138), (byte) (nameShift6 + 137),
                (byte) (nameShift6 + 143), (byte) (nameShift6 + 128), (byte) (nameShift6 + 137),
                (byte) (nameShift6 + 143)});
        // This name fills slot 7, the second-to-last. As with the others, its length is set by the
        // array literal alone.
        int nameShift7 = Integer.parseInt("21");
        fieldNames[7] = kotlin.text.d0_2.v(new byte[]{(byte) (nameShift7 + 56), (byte) (nameShift7 + 96),
                (byte) (nameShift7 + 87), (byte) (nameShift7 + 95), (byte) (nameShift7 + 84),
                (byte) (nameShift7 + 61), (byte) (nameShift7 + 76), (byte) (nameShift7 + 89),
                (byte) (nameShift7 + 82), (byte) (nameShift7 + 80), (byte) (nameShift7 + 55),
                (byte) (nameShift7 + 84), (byte) (nameShift7 + 97), (byte) (nameShift7 + 80),
                (byte) (nameShift7 + 89), (byte) (nameShift7 + 80), (byte) (nameShift7 + 94),
                (byte) (nameShift7 + 94), (byte) (nameShift7 + 46), (byte) (nameShift7 + 90),
                (byte) (nameShift7 + 89), (byte) (nameShift7 + 95), (byte) (nameShift7 + 80),
                (byte) (nameShift7 + 89), (byte) (nameShift7 + 95)});
        // The final and shortest name fills slot 8. After it every one of the nine slots holds a
        // value.
        int nameShift8 = Integer.parseInt("-23");
        fieldNames[8] = kotlin.text.d0_2.v(new byte[]{(byte) (nameShift8 + 89), (byte) (nameShift8 + 131),
                (byte) (nameShift8 + 134), (byte) (nameShift8 + 121)});
        // This is built last, because it needs both the finished messageDescriptor and all nine
        // names. The class then has no further state, and both static fields stay fixed for the
        // life of the class loader.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageDescriptor, fieldNames);
    }
}
