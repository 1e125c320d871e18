package tech.tornefen.tds.sdk.model;

/**
 * One extension entry with public fields. data is an Object, so it can hold any JSON shape.
 */
public class MessageExtension {
    public Boolean criticalityIndicator;
    public Object data;
    public String id;
    public String name;


}
