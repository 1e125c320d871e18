/*
 * Holds a shared Date adapter that delegates conversion to DateConverter.toDate. It is built with
 * a null registry because it never asks for other adapters.
 */
package adapter;

import java.util.Date;

import util.DateConverter;

public abstract class DateTypeAdapter<T> extends TypeAdapter<T> {

    protected DateTypeAdapter() {
        super(null);
    }

    public static TypeAdapter<Date> dateAdapter =
            new BaseTypeAdapter<Date>(null) {
                @Override
                public Date convert(Object json) {
                    return DateConverter.toDate(json);
                }
            };
}
