// Stand-in for the capture engine's internal class PayloadCase, which is not in the tree.
// The case of Response's one-of payload, as Response and PageBuilder read it: field 3 (the detail record) or none.
package com.bribetra.dot.proto;

public enum PayloadCase {
    DETAIL,
    PAYLOAD_NOT_SET
}
