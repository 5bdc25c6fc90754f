package com.garderen.myCartoonMaker.Entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored default background matrix of one frame: the 9 values of Matrix.getValues, row-major
 * (m2 and m5 are the translation). StoryEntity keeps them in frame order in fondosDefualt. The
 * fields match the class that dao.RealmMigration creates, so they must not be renamed.
 */
public class FondoDefaultEntity extends RealmObject {
    @PrimaryKey
    private String id;
    private float m0, m1, m2, m3, m4, m5, m6, m7, m8;

    /**
     * Realm needs this public no-argument constructor; the values start at 0.
     */
    public FondoDefaultEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getM0() {
        return m0;
    }

    public void setM0(float m0) {
        this.m0 = m0;
    }

    public float getM1() {
        return m1;
    }

    public void setM1(float m1) {
        this.m1 = m1;
    }

    public float getM2() {
        return m2;
    }

    public void setM2(float m2) {
        this.m2 = m2;
    }

    public float getM3() {
        return m3;
    }

    public void setM3(float m3) {
        this.m3 = m3;
    }

    public float getM4() {
        return m4;
    }

    public void setM4(float m4) {
        this.m4 = m4;
    }

    public float getM5() {
        return m5;
    }

    public void setM5(float m5) {
        this.m5 = m5;
    }

    public float getM6() {
        return m6;
    }

    public void setM6(float m6) {
        this.m6 = m6;
    }

    public float getM7() {
        return m7;
    }

    public void setM7(float m7) {
        this.m7 = m7;
    }

    public float getM8() {
        return m8;
    }

    public void setM8(float m8) {
        this.m8 = m8;
    }
}
