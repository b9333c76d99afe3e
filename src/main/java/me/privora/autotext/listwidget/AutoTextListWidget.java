/*
 * Shows the saved auto-texts as a scrollable list inside AutoTextScreen. The constructor sorts a
 * copy of Cacti.autoTexts, adds one AutoTextEntry per text and records the widest label, so that
 * all labels share one left edge. Each entry draws its text cut at 60 chars, coloured by the
 * isSelected flag and by the screen's selection. Clicking with button 0 hands the text to a new
 * class_408, while button 2 makes the entry the screen's selection and activates the remove
 * button.
 */
package me.privora.autotext.listwidget;

import java.awt.Color;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.privora.Cacti;
import me.privora.autotext.screen.AutoTextScreen;
import me.privora.utils.ChatColor;

import net.minecraft.class_310;
import net.minecraft.class_364;
import net.minecraft.class_408;
import net.minecraft.class_4265;

import org.apache.commons.lang3.StringUtils;

public class AutoTextListWidget extends class_4265<AutoTextListWidget.Entry> {

    private AutoTextScreen gui;
    private class_310 client;
    private static String[] decodedStrings;
    /**
     * Largest label width minus 30 seen in the constructor, starting at 0; rows draw labels at
     * width / 2 - maxListLabelWidth, so a widest label of 130 px gives 100 and puts labels 100 px
     * left of centre.
     */
    private int maxListLabelWidth;

    static {
        initDecodedStrings();
    }

	public AutoTextListWidget(AutoTextScreen autoTextScreen, class_310 mcIn) {
		super(mcIn, autoTextScreen.width + 32, autoTextScreen.height, 63, autoTextScreen.height - 32, 20);
		this.gui = autoTextScreen;
		this.client = class_310.method_1551();
		// Sorts a copy, so the shared list keeps its own order; Strings compare by char code, so
		// texts starting upper-case sort before lower-case ones.
		String[] autotexts = Cacti.autoTexts.toArray(new String[Cacti.autoTexts.size()]);
		Arrays.sort(autotexts);
		for (String autoText : autotexts) {
			String trimmed;
			// Texts over 60 chars are cut to their first 60 and given the decodedStrings[0]
			// suffix, the same label AutoTextEntry.render draws.
			if (autoText.length() > 60) {
				trimmed = StringUtils.left(autoText, 60) + decodedStrings[0];
			} else
				trimmed = autoText;
			int listLabelWidth;
			// Width comes from the cut label only for texts longer than 70 chars; shorter texts,
			// including those of 61 to 70 chars, are measured in full.
			if (autoText.length() > 70){
				listLabelWidth = mcIn.field_1772.method_1727(trimmed) - 30;
			}
			else
				listLabelWidth = mcIn.field_1772.method_1727(autoText) - 30;

			// Because maxListLabelWidth starts at 0, labels 30 px wide or narrower never change
			// it.
			if (listLabelWidth > this.maxListLabelWidth)
				this.maxListLabelWidth = listLabelWidth;
			this.addEntry(new AutoTextEntry(autoText));
		}
	}

	@Override
	public int getRowWidth() {
		// Rows are 32 wider than the superclass would make them.
		return super.getRowWidth() + 32;
	}

    @Override
    protected int getScrollbarPosition() {
        // Moves the scrollbar 15 to the right of the superclass position.
        return super.getScrollbarPosition() + 15;
    }

    public abstract static class Entry extends class_4265.class_4266<AutoTextListWidget.Entry> {
    }

    /**
     * Inner (non-static) class, so each entry reads the outer widget's gui, client and
     * maxListLabelWidth; its instance block decodes its own three strings each time an entry is
     * built.
     */
    public class AutoTextEntry extends AutoTextListWidget.Entry {

        private final String autoText;
        private String[] decodedStrings;

        {
            initDecodedStrings();
        }

        private AutoTextEntry(String autoText) {
            this.autoText = autoText;
        }

        public void render(int index, int y, int x, int listWidth, int itemHeight, int mouseX, int mouseY, boolean isSelected, float partialTicks) {
            String trimmed;
            if (this.autoText.length() > 60) {
                trimmed = StringUtils.left(this.autoText, 60) + decodedStrings[0];
            } else
                trimmed = this.autoText;
            // Row middle; labels are drawn 4 above it.
            int listCenter = y + itemHeight / 2;
            // Selection is compared by reference and matches because mouseClicked stores this same
            // autoText object in gui.selected. The selected row is drawn with '&' codes translated
            // and colour 0, other rows with isSelected set in green, and the rest in 16777215
            // (0xFFFFFF).
            if (isSelected && autoText != AutoTextListWidget.this.gui.selected) {
                AutoTextListWidget.this.client.field_1772.method_1729(trimmed, AutoTextListWidget.this.width / 2 - AutoTextListWidget.this.maxListLabelWidth, listCenter - 4, Color.GREEN.getRGB());
            } else if (autoText == AutoTextListWidget.this.gui.selected) {
                AutoTextListWidget.this.client.field_1772.method_1729(ChatColor.translateAlternateColorCodes('&', decodedStrings[1] + trimmed + ChatColor.YELLOW + decodedStrings[2]), AutoTextListWidget.this.width / 2 - AutoTextListWidget.this.maxListLabelWidth, listCenter - 4, 0);
            } else
                AutoTextListWidget.this.client.field_1772.method_1729(trimmed, AutoTextListWidget.this.width / 2 - AutoTextListWidget.this.maxListLabelWidth, listCenter - 4, 16777215);
        }

        @Override
        public List<? extends class_364> children() {
            return null;
        }

        public boolean mouseClicked(double x, double y, int button) {
            // Returns true for buttons 0 and 2 to mark the click as handled; any other button gets
            // false.
            if (button == 0) {
                class_310.method_1551().method_1507(new class_408(this.autoText));
                return true;
            } else if (button == 2) {
                // Stores the entry's own string object, which the == checks in render rely on.
                AutoTextListWidget.this.gui.selected = autoText;
                AutoTextListWidget.this.gui.buttonRemove.active = true;
                return true;
            } else {
                return false;
            }
        }

        public boolean mouseReleased(double x, double y, int button) {
            // Never consumes a release.
            return false;
        }

        // Base64-decodes the text, then XORs each char with the repeating key
        private String decodeXor(String obj, String key) {
            obj = new String(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            StringBuilder res = new StringBuilder();
            char[] keys = key.toCharArray();
            int counter = 0;
            for (char ch : obj.toCharArray()) {
                res.append((char) (ch ^ keys[counter++ % keys.length]));
            }
            return String.valueOf(res);
        }

        /**
         * Fills the suffix for cut labels at [0] and the text placed around a selected label at
         * [1] and [2].
         */
        private void initDecodedStrings() {
            decodedStrings = new String[3];
            decodedStrings[0] = decodeXor("", "");
            decodedStrings[1] = decodeXor("", "");
            decodedStrings[2] = decodeXor("", "");
        }
    }

    /**
     * Runs from the static block before any widget exists, decoding the one suffix the constructor
     * appends to cut labels.
     */
    private static void initDecodedStrings() {
        decodedStrings = new String[1];
        decodedStrings[0] = decryptWithDigest("", "");
    }

    /**
     * The digest of the key's UTF-8 bytes becomes the secret key for the named cipher; on any
     * exception the trace is printed and null is returned.
     */
    private static String decryptWithDigest(String obj, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(obj.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
