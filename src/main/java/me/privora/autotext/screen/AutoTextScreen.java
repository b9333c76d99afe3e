/*
 * Backs an in-game screen for managing the shared auto-text list kept in Cacti.autoTexts, with the
 * entries shown in an AutoTextListWidget. The static initializer fills the strings table before
 * any instance exists, and the constructor, init, the button callbacks and onClose all read their
 * labels and messages from it. The selected field links the pieces: the list widget is handed this
 * screen, init enables the remove button from selected, and removeAutoTextString deletes selected,
 * saves through TextLoader.writeAutoText and reopens the screen to rebuild it.
 */
package me.privora.autotext.screen;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.Cacti;
import me.privora.autotext.listwidget.AutoTextListWidget;
import me.privora.autotext.text.TextLoader;
import me.privora.utils.ChatColor;
import me.privora.utils.ChatUtil;

import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_408;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class AutoTextScreen extends class_437 {

    public class_4185 buttonRemove;
    public class_4185 buttonAddNew;
    private AutoTextListWidget autoTextListWidget;
    /**
     * The static block runs at class initialization, before any constructor, so strings[1] is
     * already set when this instance field is initialized.
     */
    public String selected = strings[1];
    private static String[] strings;

    static {
        initStrings();
    }

    @Override
    protected void init() {
        buttons.clear();
        autoTextListWidget = new AutoTextListWidget(this, minecraft);
        children.add(autoTextListWidget);
        // With width 400 the remove button sits at x = 400/2 - 155 + 160 = 205, 100 wide, and sits
        // 29 pixels above the bottom edge.
        buttonRemove = addButton(new class_4185(width / 2 - 155 + 160, height - 29, 100, 20, strings[2], buttonRemoveWidget -> {
            removeAutoTextString();

        }));
        // Offset 103 to the left of the remove button: with width 400 this is x = 102, ending at
        // 202, leaving a 3 pixel gap before 205.
        buttonAddNew = addButton(new class_4185(width / 2 - 155 + 160 - 103, height - 29, 100, 20, strings[3], buttonAddNewWidget -> {
            // Checks if isAddingNewMessage is false
            if (Cacti.getInstance().isAddingNewMessage == false) {
                // The flag is set before the chat screen opens, so further clicks do nothing while
                // the flag stays true.
                Cacti.getInstance().isAddingNewMessage = true;
                class_310.method_1551().method_1507(new class_408(strings[9]));
                ChatUtil.sendMessage(ChatColor.GREEN + strings[10] + ChatColor.GREEN + strings[11] + ChatColor.GREEN + strings[12], true);
            }
        }));
        // The remove button is disabled only while selected equals strings[4]; init runs again
        // whenever the screen is reopened, so the state follows the current selection.
        if (isSame(selected, strings[4])) {
            buttonRemove.active = false;
        } else {
            buttonRemove.active = true;
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return Objects.equals(o, o2);
    }

    public AutoTextScreen() {
        super(new class_2585(strings[0]));
    }

    /**
     * Takes the first 8 bytes of a digest of the key as a DES key, Base64-decodes the input,
     * decrypts it and reads the bytes as UTF-8; on any exception it prints the trace and returns
     * null.
     */
    private static String decryptDesKey(final String input, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        // The list is drawn first so that the buttons drawn by super.render appear on top of it.
        autoTextListWidget.render(mouseX, mouseY, partialTicks);
        super.render(mouseX, mouseY, partialTicks);
    }

    /**
     * Works like decryptDesKey, except that the full digest is used as the key and the algorithm
     * names are the ones passed to getInstance here; failures also give null.
     */
    private static String decryptWithDigest(final String input, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    public void removeAutoTextString() {
        // The ternary and isNonZero together just test contains, so removal needs selected to be
        // in the list and to differ from strings[5].
        if (isNonZero(Cacti.autoTexts.contains(selected) ? 1 : 0) && isNotSame(selected, strings[5])) {
            Cacti.autoTexts.remove(selected);
            TextLoader.writeAutoText();
            // Selected is reset before reopening, so the reopened screen's init sees the new value
            // and sets the remove button from it.
            selected = strings[6];
            // Setting the screen to null and then back to this makes init run again, which builds
            // a new list widget from the changed Cacti.autoTexts.
            class_310.method_1551().method_1507(null);
            class_310.method_1551().method_1507(this);
            ChatUtil.sendMessage(ChatColor.GREEN + strings[13], true);
        } else {
            // On failure the screen is closed and not reopened, leaving only the red chat message.
            class_310.method_1551().method_1507(null);
            ChatUtil.sendMessage(ChatColor.RED + strings[7], true);
        }
    }

    private static void initStrings() {
        strings = new String[14];
        strings[0] = decryptDesKey("", "");
        strings[1] = xorDecode("", "");
        strings[2] = decryptDesKey("", "");
        strings[3] = decryptDesKey("", "");
        strings[4] = decryptWithDigest("", "");
        strings[5] = decryptDesKey("", "");
        strings[6] = decryptDesKey("", "");
        strings[7] = decryptWithDigest("", "");
        strings[8] = decryptDesKey("", "");
        strings[9] = decryptWithDigest("", "");
        strings[10] = decryptDesKey("", "");
        strings[11] = decryptWithDigest("", "");
        strings[12] = decryptWithDigest("", "");
        strings[13] = decryptDesKey("", "");
    }

    @Override
    public void onClose() {
        // Selected is reset when the screen closes, so the next time it opens it does not start on
        // the old entry.
        selected = strings[8];
        super.onClose();
    }

    private static boolean isNotSame(final Object o, final Object o2) {
        return !Objects.equals(o, o2);
    }

    @Override
    public boolean mouseClicked(final double mouseX, final double mouseY, final int button) {
        // The list is also a child: passing a click it took on to super would run its entry twice
        return autoTextListWidget.mouseClicked(mouseX, mouseY, button) || super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each char with the key char at the same
     * position taken modulo the key length; with a 3-char key the fifth char uses key[4 % 3] =
     * key[1].
     */
    private static String xorDecode(String input, final String key) {

        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int j = 0;
        for (final char c : input.toCharArray()) {
            sb.append((char) (c ^ charArray[j % charArray.length]));
            ++j;
        }
        return String.valueOf(sb);

    }
}
