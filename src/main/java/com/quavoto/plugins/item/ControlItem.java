package com.quavoto.plugins.item;

public class ControlItem {
    public String mUnitParam;
    public SType mType;
    public int mWeight;

    public ControlItem(String unitParam, SType type, int weight) {
        mUnitParam = unitParam;
        mType = type;
        mWeight = weight;
    }
}
