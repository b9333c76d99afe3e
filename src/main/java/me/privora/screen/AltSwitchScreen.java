package me.privora.screen;

import com.google.common.collect.Lists;
import com.mojang.authlib.Agent;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;
import com.mojang.authlib.yggdrasil.YggdrasilUserAuthentication;
import com.mojang.blaze3d.platform.GlStateManager;

import java.awt.Color;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.mixin.imp.IMinecraft;
import me.privora.network.NettyClient;
import me.privora.screen.button.ScreenButtonAltBack;
import me.privora.screen.button.ScreenPasswordField;
import me.privora.utils.ChatColor;
import me.privora.utils.DrawUtil;

import net.minecraft.class_2588;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_320;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL11;

public class AltSwitchScreen extends class_437 {
    static {
        initStrings();
    }

    private static boolean intsEqual(int a, int b) {
        return (a == b);
    }

    @Override
    protected void init() {
        minecraft.field_1774.method_1462(true);
        this.usernameField = new class_342(this.font, this.width / 2 - 100, 50, 200, 20, strings[2]);
        this.usernameField.method_1880(320);
        this.usernameField.method_1887(strings[3]);
        this.usernameField.changeFocus(true);
        this.children.add(this.usernameField);
        this.passwordField = new ScreenPasswordField(this.font, this.width / 2 - 100, 80, 200, 20, strings[4]);
        this.passwordField.setMaxLength(500);
        this.passwordField.setSuggestion(strings[5]);
        this.usernameField.changeFocus(false);
        this.children.add(this.passwordField);
        this.allInfoField = new class_342(this.font, this.width / 2 - 100, 110, 200, 20, strings[6]);
        this.allInfoField.method_1880(320);
        this.allInfoField.method_1887(strings[7]);
        this.allInfoField.changeFocus(true);
        this.children.add(this.allInfoField);
        this.loginButton = addButton(new class_4185(this.width / 2 - 100, 135, 200, 20, strings[8], widget -> {
            if (isZero(this.allInfoField.method_1882().isEmpty() ? 1 : 0)) {
                String cred = this.allInfoField.method_1882();
                String[] parts = cred.split(strings[46]);
                if (isLessThan(parts.length, 2)) {
                    this.status = String.valueOf((new StringBuilder()).append(ChatColor.RED).append(strings[47]));
                    return;
                }
                login(parts[0], parts[1]);
                return;
            }
            if (isNonZero(this.usernameField.method_1882().isEmpty() ? 1 : 0)) {
                this.status = String.valueOf((new StringBuilder()).append(ChatColor.RED).append(strings[48]));
                return;
            }
            if (isNonZero(this.passwordField.getText().isEmpty() ? 1 : 0)) {
                this.status = String.valueOf((new StringBuilder()).append(ChatColor.RED).append(strings[49]));
                return;
            }
            login(this.usernameField.method_1882(), this.passwordField.getText());
        }));
        addButton(new ScreenButtonAltBack(this.width / 2 - 125, 70));
    }

    public AltSwitchScreen() {
        super(new class_2588(strings[0], new Object[0]));
        this.status = String.valueOf((new StringBuilder()).append(ChatColor.GRAY).append(strings[1]));
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (isNonZero(this.usernameField.isFocused() ? 1 : 0) && intsEqual(keyCode, GLFW.GLFW_KEY_TAB)) {
            this.usernameField.changeFocus(false);
            setFocused(this.passwordField);
            this.passwordField.changeFocus(true);
            return true;
        }
        if (isNonZero(this.passwordField.isFocused() ? 1 : 0) && intsEqual(keyCode, GLFW.GLFW_KEY_TAB)) {
            this.passwordField.changeFocus(false);
            setFocused(this.allInfoField);
            this.allInfoField.changeFocus(true);
            return true;
        }
        if (isNonZero(this.passwordField.isFocused() ? 1 : 0) && intsEqual(keyCode, GLFW.GLFW_KEY_ENTER)) {
            if (isNonZero(this.usernameField.method_1882().isEmpty() ? 1 : 0)) {
                this.status = String.valueOf((new StringBuilder()).append(ChatColor.RED).append(strings[39]));
                return false;
            }
            if (isNonZero(this.passwordField.getText().isEmpty() ? 1 : 0)) {
                this.status = String.valueOf((new StringBuilder()).append(ChatColor.RED).append(strings[40]));
                return false;
            }
            login(this.usernameField.method_1882(), this.passwordField.getText());
            return true;
        }
        if (isNonZero(this.allInfoField.isFocused() ? 1 : 0) && intsEqual(keyCode, GLFW.GLFW_KEY_ENTER)) {
            if (isNonZero(this.allInfoField.method_1882().isEmpty() ? 1 : 0)) {
                this.status = String.valueOf((new StringBuilder()).append(ChatColor.RED).append(strings[41]));
                return false;
            }
            if (isLessThan(this.allInfoField.method_1882().split(strings[42]).length, 2)) {
                this.status = String.valueOf((new StringBuilder()).append(ChatColor.RED).append(strings[43]));
                return false;
            }
            if (isZero(this.allInfoField.method_1882().isEmpty() ? 1 : 0)) {
                String cred = this.allInfoField.method_1882();
                String[] parts = cred.split(strings[44]);
                if (isLessThan(parts.length, 2)) {
                    this.status = String.valueOf((new StringBuilder()).append(ChatColor.RED).append(strings[45]));
                    return false;
                }
                login(parts[0], parts[1]);
                return false;
            }
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    private static boolean isNonZero(int value) {
        return (value != 0);
    }

    // Decrypts a Base64 string with a key derived from the hash of the given key
    private static String decryptWithKeyHash(String input, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        class_2960 bindedTexture = new class_2960(strings[9]);
        renderCactiBackground(this.width, this.height, bindedTexture);
        DrawUtil.drawRect((this.width / 2 - 135), 20, (this.width / 2 + 135), 140, (new Color(0, 0, 0, 100)).getRGB());
        this.font.method_1729(this.status, (this.width / 2 - 100), 35.0F, -1);
        this.usernameField.renderButton(mouseX, mouseY, partialTicks);
        this.passwordField.renderButton(mouseX, mouseY, partialTicks);
        this.allInfoField.renderButton(mouseX, mouseY, partialTicks);
        if (isNonZero(this.usernameField.method_1882().isEmpty() ? 1 : 0)) {
            this.usernameField.method_1887(strings[10]);
        } else {
            this.usernameField.method_1887(strings[11]);
        }
        if (isNonZero(this.passwordField.getText().isEmpty() ? 1 : 0)) {
            this.passwordField.setSuggestion(strings[12]);
        } else {
            this.passwordField.setSuggestion(strings[13]);
        }
        if (isNonZero(this.allInfoField.method_1882().isEmpty() ? 1 : 0)) {
            this.allInfoField.method_1887(strings[14]);
        } else {
            this.allInfoField.method_1887(strings[15]);
        }
        super.render(mouseX, mouseY, partialTicks);
    }

    public String login(String email, String password) {
        YggdrasilUserAuthentication auth = (YggdrasilUserAuthentication) (new YggdrasilAuthenticationService(Proxy.NO_PROXY, strings[16])).createUserAuthentication(Agent.MINECRAFT);
        auth.setUsername(email);
        auth.setPassword(password);
        try {
            auth.logIn();
            if (isNonZero(NettyClient.getClient().connected ? 1 : 0))
                NettyClient.getClient().close();
            class_320 session = new class_320(auth.getSelectedProfile().getName(), auth.getSelectedProfile().getId().toString(), auth.getAuthenticatedToken(), strings[17]);
            ((IMinecraft) class_310.method_1551()).setSession(session);
            this.status = String.valueOf((new StringBuilder()).append(ChatColor.GRAY).append(strings[18]).append(ChatColor.WHITE).append(session.method_1676()));
            this.usernameField.method_1852(strings[19]);
            this.passwordField.setText(strings[20]);
            this.allInfoField.method_1852(strings[21]);
            NettyClient.getClient().setupCactiConnection();
            return strings[22];
        } catch (AuthenticationUnavailableException e) {
            this.status = strings[23];
            return strings[24];
        } catch (AuthenticationException e) {
            e.printStackTrace();
            if (isZero(e.getMessage().contains(strings[25]) ? 1 : 0) && !isNonZero(e.getMessage().toLowerCase().contains(strings[26]) ? 1 : 0)) {
                this.status = String.valueOf((new StringBuilder()).append(ChatColor.BOLD).append(strings[31]).append(ChatColor.DARK_RED).append(strings[32]));
                return String.valueOf((new StringBuilder()).append(ChatColor.BOLD).append(strings[33]).append(ChatColor.DARK_RED).append(strings[34]));
            }
            this.status = String.valueOf((new StringBuilder()).append(ChatColor.BOLD).append(strings[27]).append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(strings[28]));
            return String.valueOf((new StringBuilder()).append(ChatColor.BOLD).append(strings[29]).append(ChatColor.DARK_RED).append(strings[30]));
        } catch (NullPointerException e) {
            this.status = String.valueOf((new StringBuilder()).append(ChatColor.BOLD).append(strings[35]).append(ChatColor.DARK_RED).append(strings[36]));
            return String.valueOf((new StringBuilder()).append(ChatColor.BOLD).append(strings[37]).append(ChatColor.DARK_RED).append(strings[38]));
        }
    }

    private static void initStrings() {
        strings = new String[50];
        strings[0] = decryptWithKeyHash("", "");
        strings[1] = decodeXor("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptWithKeyHash("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptDes("", "");
        strings[7] = decryptDes("", "");
        strings[8] = decodeXor("", "");
        strings[9] = decryptDes("", "");
        strings[10] = decodeXor("", "");
        strings[11] = decryptDes("", "");
        strings[12] = decryptWithKeyHash("", "");
        strings[13] = decryptDes("", "");
        strings[14] = decryptWithKeyHash("", "");
        strings[15] = decodeXor("", "");
        strings[16] = decryptDes("", "");
        strings[17] = decryptWithKeyHash("", "");
        strings[18] = decodeXor("", "");
        strings[19] = decryptWithKeyHash("", "");
        strings[20] = decryptWithKeyHash("", "");
        strings[21] = decryptDes("", "");
        strings[22] = decryptWithKeyHash("", "");
        strings[23] = decryptWithKeyHash("", "");
        strings[24] = decryptDes("", "");
        strings[25] = decodeXor("", "");
        strings[26] = decryptDes("", "");
        strings[27] = decryptWithKeyHash("", "");
        strings[28] = decryptDes("", "");
        strings[29] = decodeXor("", "");
        strings[30] = decryptDes("", "");
        strings[31] = decryptDes("", "");
        strings[32] = decodeXor("", "");
        strings[33] = decryptDes("", "");
        strings[34] = decryptDes("", "");
        strings[35] = decodeXor("", "");
        strings[36] = decryptWithKeyHash("", "");
        strings[37] = decodeXor("", "");
        strings[38] = decryptWithKeyHash("", "");
        strings[39] = decryptDes("", "");
        strings[40] = decryptDes("", "");
        strings[41] = decryptWithKeyHash("", "");
        strings[42] = decodeXor("", "");
        strings[43] = decryptDes("", "");
        strings[44] = decodeXor("", "");
        strings[45] = decryptWithKeyHash("", "");
        strings[46] = decryptDes("", "");
        strings[47] = decryptWithKeyHash("", "");
        strings[48] = decodeXor("", "");
        strings[49] = decryptDes("", "");
    }

    private static boolean isZero(int value) {
        return (value == 0);
    }

    private static boolean isNotNull(Object value) {
        return (value != null);
    }

    @Override
    public void onClose() {
        minecraft.field_1774.method_1462(false);
        super.onClose();
    }

    private void renderCactiBackground(int width, int height, class_2960 resourceLocation) {
        GlStateManager.disableDepthTest();
        GlStateManager.depthMask(false);
        GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableAlphaTest();
        if (isNotNull(resourceLocation)) {
            class_310.method_1551().method_1531().method_4618(resourceLocation);
            class_289 tessellator = class_289.method_1348();
            class_287 buffer = tessellator.method_1349();
            buffer.method_1328(GL11.GL_QUADS, class_290.field_1585);
            buffer.method_1315(0.0D, height, -90.0D).method_1312(0.0D, 1.0D).method_1344();
            buffer.method_1315(width, height, -90.0D).method_1312(1.0D, 1.0D).method_1344();
            buffer.method_1315(width, 0.0D, -90.0D).method_1312(1.0D, 0.0D).method_1344();
            buffer.method_1315(0.0D, 0.0D, -90.0D).method_1312(0.0D, 0.0D).method_1344();
            tessellator.method_1350();
            GlStateManager.depthMask(true);
            GlStateManager.enableDepthTest();
            GlStateManager.enableAlphaTest();
            GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    private static boolean isLessThan(int a, int b) {
        return (a < b);
    }

    // Base64-decodes the input and XORs each char with the repeating key
    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        char[] cs = input.toCharArray();
        int length = cs.length;
        int i = 0;
        while (isLessThan(i, length)) {
            char c = cs[i];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(String input, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher des = Cipher.getInstance("DES");
            des.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(des.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private class_342 allInfoField;

    private String status;

    private List<class_342> textFieldList = Lists.newArrayList();

    private static String[] strings;

    private class_4185 loginButton;

    private ScreenPasswordField passwordField;

    private class_342 usernameField;
}
