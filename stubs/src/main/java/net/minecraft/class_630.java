// Stand-in for the game's Cuboid / ModelPart (class_630): keeps pivot, rotation, texture data and children;
// rendering does nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_630 {
    public float field_3681; // textureWidth
    public float field_3683; // textureHeight
    private int field_3672;  // textureOffsetU
    private int field_3670;  // textureOffsetV
    public float field_3657; // rotationPointX
    public float field_3656; // rotationPointY
    public float field_3655; // rotationPointZ
    public float field_3654; // pitch
    public float field_3675; // yaw
    public float field_3674; // roll
    public boolean field_3665 = true; // visible
    public List<class_630> field_3661; // children
    public final String field_3662; // name

    public class_630(class_3879 model) {
        this(model, null);
    }

    public class_630(class_3879 model, String name) {
        this.field_3681 = model.field_17138;
        this.field_3683 = model.field_17139;
        this.field_3662 = name;
    }

    /** setTextureSize */
    public class_630 method_2853(int width, int height) {
        this.field_3681 = width;
        this.field_3683 = height;
        return this;
    }

    /** setRotationPoint */
    public void method_2851(float x, float y, float z) {
        this.field_3657 = x;
        this.field_3656 = y;
        this.field_3655 = z;
    }

    /** setTextureOffset */
    public class_630 method_2850(int u, int v) {
        this.field_3672 = u;
        this.field_3670 = v;
        return this;
    }

    /** addBox */
    public class_630 method_2844(float x, float y, float z, int sizeX, int sizeY, int sizeZ) {
        // None of these addBox overloads stores a box here; the named one keeps only its texture
        // offset. In the game, each call adds a box to the part, so render has geometry to draw.
        return this;
    }

    /** addBox (named, with texture offset) */
    public class_630 method_2848(String name, float x, float y, float z, int sizeX, int sizeY, int sizeZ, float extra, int u, int v) {
        this.method_2850(u, v);
        return this;
    }

    /** addBox (with extra size) */
    public class_630 method_2856(float x, float y, float z, int sizeX, int sizeY, int sizeZ, float extra) {
        return this;
    }

    /** addChild */
    public void method_2845(class_630 child) {
        if (this.field_3661 == null) {
            this.field_3661 = new ArrayList<>();
        }
        this.field_3661.add(child);
    }

    /** render: draws nothing here */
    public void method_2846(float scale) {
    }
}
