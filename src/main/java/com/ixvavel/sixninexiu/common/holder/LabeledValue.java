/*
 * Mutable generic pair of a text label and a value of type T; the constructor sets both, and the
 * setters replace them without checks, null included.
 */
package com.ixvavel.sixninexiu.common.holder;

public class LabeledValue<T> {

    String label;
    T value;

    public LabeledValue(String label, T value) {
        this.label = label;
        this.value = value;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
