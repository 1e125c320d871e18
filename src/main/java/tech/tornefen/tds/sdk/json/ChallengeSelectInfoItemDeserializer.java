/*
 * Turns one JSON object into a single ChallengeSelectInfoItem holding a field name and that
 * field's value as text. The whole value is first read into a tree. An item is built only when
 * that tree is an object, and the result is null for any other shape.
 */
package tech.tornefen.tds.sdk.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import tech.tornefen.tds.sdk.model.ChallengeSelectInfoItem;

public class ChallengeSelectInfoItemDeserializer extends JsonDeserializer<ChallengeSelectInfoItem> {

    @Override
    public ChallengeSelectInfoItem deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // Reads the whole current value, nested content included, so the parser is left past it
        // whatever its shape.
        TreeNode treeNode = p.readValueAsTree();

        // Stays null for arrays, scalars, JSON null and an empty object {}, so callers get null
        // rather than an exception.
        ChallengeSelectInfoItem item = null;

        if (treeNode.isObject()) {
            final ObjectNode objectNode = (ObjectNode) treeNode;
            final Iterator<Map.Entry<String, JsonNode>> iterator = objectNode.fields();
            // Each entry overwrites the previous one; the last field wins
            while (iterator.hasNext()) {
                final Map.Entry<String, JsonNode> entry = iterator.next();
                // asText turns a number into its text, so {"01": 5} gives key "01" and value "5".
                item = new ChallengeSelectInfoItem(entry.getKey(), entry.getValue().asText());
            }
        }

        return item;

    }
}
