// Stand-in for the game's Window (class_1041): creates a hidden GLFW window with a current OpenGL context
// (the mod calls GL11 directly); the GUI is scaled by 2; the title is only kept.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;
import org.lwjgl.system.MemoryUtil;

public class class_1041 {
    private final long field_5187; // handle
    private final int field_5182;  // width
    private final int field_5197;  // height
    private final int scaleFactor = 2;
    private String title;

    public class_1041(int width, int height, String title) {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("Failed to initialize GLFW");
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        this.field_5187 = GLFW.glfwCreateWindow(width, height, title, MemoryUtil.NULL, MemoryUtil.NULL);
        if (this.field_5187 == MemoryUtil.NULL) {
            throw new IllegalStateException("Failed to create the GLFW window");
        }
        GLFW.glfwMakeContextCurrent(this.field_5187);
        GL.createCapabilities();
        this.field_5182 = width;
        this.field_5197 = height;
        this.title = title;
    }

    /** getHandle */
    public long method_4490() {
        return field_5187;
    }

    /** getScaledWidth */
    public int method_4486() {
        // Rounds down: a width of 855 gives 427, where the game rounds up to 428.
        return field_5182 / scaleFactor;
    }

    /** getScaledHeight */
    public int method_4502() {
        return field_5197 / scaleFactor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
