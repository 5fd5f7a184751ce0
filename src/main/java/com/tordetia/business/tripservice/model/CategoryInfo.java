/*
 * Models a service category that travels between screens both as an Android Parcelable and as a
 * Java Serializable. The parcel constructor and writeToParcel must handle the same four values in
 * the same order. Identity for equals and hashCode rests on the category id alone, so the other
 * three fields never affect matching.
 */
package com.tordetia.business.tripservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 服务分类; category 是分类id, parent 是上级分类id, selected 是本地的选中状态
 */
public class CategoryInfo implements Parcelable, Serializable {

    private String category;
    private String name;
    private String parent;
    private boolean selected;

    public CategoryInfo() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. The boolean comes back from a
     * single byte, where any non-zero value means selected.
     */
    protected CategoryInfo(Parcel in) {
        category = in.readString();
        name = in.readString();
        parent = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel in) {
            return new CategoryInfo(in);
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** 同一分类id即同一分类 */
    @Override
    public boolean equals(Object o) {
        // Only category is compared, so two entries with the same id but a different name, parent
        // or selected state are equal. That lets contains or remove on a list find an entry by id
        // whatever its selection.
        return o instanceof CategoryInfo && category != null && category.equals(((CategoryInfo) o).category);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares; a null id hashes to 0.
        return category == null ? 0 : category.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(name);
        dest.writeString(parent);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
