package me.privora.screen;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.utils.ChatColor;
import me.privora.utils.LoginUtil;

import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_412;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class RefreshSessionScreen extends class_437 {

    private long refreshTime;
    private class_4185 refreshButton, returnButton;
    private class_437 parent;

    private static String[] decryptedStrings;

    static {
        initStrings();
    }

    public RefreshSessionScreen(class_437 parent) {
        super(new class_2588(decryptedStrings[0], new Object[0]));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int halfWidth = this.width / 2, halfHeight = this.height / 2;
        this.refreshTime = System.currentTimeMillis();

        this.refreshButton = this.addButton(new class_4185(halfWidth, halfHeight - 30, 105, 20, decryptedStrings[1], widget -> {
            LoginUtil.refreshToken(class_310.method_1551().method_1548().method_1674());
            this.minecraft.method_1507(new class_412(parent, class_310.method_1551(), class_310.method_1551().method_1558()));
        }));
        refreshButton.active = false;
        this.returnButton = this.addButton(new class_4185(halfWidth - 105, halfHeight - 30, 105, 20, decryptedStrings[2],
                widget -> class_310.method_1551().method_1507(parent)));
        super.init();
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();

        int cooldownCount = (int) Math.ceil((this.refreshTime + 5000L - System.currentTimeMillis()) / 1000.0);
        String cooldownCountdown = isPositive(cooldownCount) ? decryptedStrings[3] + cooldownCount + decryptedStrings[4] : decryptedStrings[5];

        this.refreshButton.setMessage(decryptedStrings[6] + cooldownCountdown);
        this.refreshButton.active = isZeroOrNegative(cooldownCount);
        this.drawCenteredString(this.font, ChatColor.RED + decryptedStrings[7] + ChatColor.BOLD + decryptedStrings[8], this.width / 2, this.height / 2 - 80, -1);
        this.drawCenteredString(this.font, decryptedStrings[9], this.width / 2, this.height / 2 - 60, -1);
        this.drawCenteredString(this.font, decryptedStrings[10], this.width / 2, this.height / 2 - 50, -1);
        super.render(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    private static boolean isZeroOrNegative(int number) {
        return number <= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isLessThan(int first, int second) {
        return first < second;
    }

    private static String decryptDes(String encryptedText, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptXor(String s, String key) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int i = 0;
        for (char c : s.toCharArray()) {
            decrypted.append((char) (c ^ keyArray[i % keyArray.length]));
            i++;
        }
        return String.valueOf(decrypted);
    }

    private static String decryptWithDigest(String encryptedText, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        decryptedStrings = new String[11];
        decryptedStrings[0] = decryptDes("", "");
        decryptedStrings[1] = decryptDes("", "");
        decryptedStrings[2] = decryptDes("", "");
        decryptedStrings[3] = decryptWithDigest("", "");
        decryptedStrings[4] = decryptDes("", "");
        decryptedStrings[5] = decryptWithDigest("", "");
        decryptedStrings[6] = decryptDes("", "");
        decryptedStrings[7] = decryptXor("", "");
        decryptedStrings[8] = decryptDes("", "");
        decryptedStrings[9] = decryptDes("", "");
        decryptedStrings[10] = decryptWithDigest("", "");
    }
}
