/*
 * Builds and parses a small inline markup in which a '/' followed by a code letter marks coloured
 * text, icons and face icons, so one string can mix text and images. The static make methods write
 * the markup. createPowerString parses it through analyzeString into an ordered array of
 * StringEntity pieces, then measures the row as the sum of piece widths and the tallest piece
 * height. split packs those pieces into new PowerString lines no wider than a given width, and
 * draw lays the pieces out left to right on one shared centre line.
 */
package com.hz.string;

import com.hz.common.Tool;
import com.hz.common.Utilities;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class PowerString {

    /**
     * Header size of a colour run: '/', 'c' and six hex digits, so the run's text starts eight
     * characters after the '/'.
     */
    public static final int LENGTH_STRING = 8;
    /**
     * Icon code size: '/', 'i', two digits, two more digits and one background digit.
     */
    public static final int LENGTH_ICON = 7;
    /**
     * Face code size: '/', 'f' and two digits.
     */
    public static final int LENGTH_FACE_ICON = 4;
    public static final int LENGTH_BAG = 1 + 3;
    public static final int LENGTH_BATTLE = 1 + 3;
    public static final int LENGTH_MISSION = 1 + 5;
    /**
     * When a colour run's text starts with these two characters, the parser strips them and
     * underlines the run.
     */
    public static final String UNDERLINE_CHAR = "{}";

    /**
     * createPowerString strips a leading '^' and passes it on as the small-icon flag to every icon
     * parsed from the rest. Null or empty text gives "".
     */
    public static String makeItemSmallIconString(String str) {
        return Tool.isNullText(str) ? "" : new StringBuffer().append(CHAR_SMALL_ICON).append(str).toString();
    }

    /**
     * The count is written first, where the parser reads the item count when there is a background.
     * The back color is stored plus one, so -1 becomes digit 0, which the parser reads as no
     * background. Example: (12, 0, 5) gives "/i05121".
     */
    public static String makeItemIconString(int itemImgIndex, int backColorIndex, int count) {
        return makeIndexValue(CHAR_ICON, count, itemImgIndex, backColorIndex + 1);
    }
    
    /**
     * The last digit is 0, which the parser reads as no background, so the first two digits stay
     * an image set index. Example: (3, 12) gives "/i03120".
     */
    public static String makeIconString(int imageSetIndex, int frameIndex) {
        return makeIndexValue(CHAR_ICON, imageSetIndex, frameIndex, 0);
    }

    /**
     * Only the first field is written, so 7 gives "/f07", the four characters the parser reads as
     * a face icon.
     */
    public static String makeFaceString(int faceIndex) {
        return makeIndexValue(CHAR_FACE_ICON, faceIndex, -1, -1);
    }

    /**
     * Pads to three digits: 7 gives "/b007", 42 gives "/b042", and 1234 gives "/b1234".
     */
    public static String makeBagString(int num) {
        StringBuffer sb = new StringBuffer();
        sb.append(CHAR_SPLIT);
        sb.append(CHAR_BAG);
        if (num < 10) {
            sb.append("00");
        } else if (num < 100) {
            sb.append("0");
        }
        sb.append(num);
        return sb.toString();
    }

    public static String makeCountryString() {
        return "<c>";//国家名称       
    }

    /**制作战斗的字符串，4位数,如果进制10，直接用str
     */
    public static String makeBattleString(int num) {
        // makeIndexValue already writes at least two digits, so 5 gives "/a05" and 123 gives
        // "/a123", both returned as they are.
        String str = makeIndexValue(CHAR_BATTLE, num, -1, -1);
        int dis = LENGTH_BATTLE - str.length();
        if (dis > 0 && str.length() > 2) {
            String addStr = "";
            for (int i = 0; i < dis; i++) {
                addStr += "0";
            }
            str = str.substring(0, 2) + addStr + str.substring(2);
            return str;
        }
        return str;
    }
    
    public static String makeBattleHelpString(int selfID,int npcID,int otherID){
    	return Utilities.manageString("【同心协力】：大家一起来打/h%U/p的/h%U/p/h%U/p。【协助】", new String[] { String.valueOf(selfID), String.valueOf(npcID), String.valueOf(otherID)});
    }

    /**制作任务的字符串，6位数,如果进制10，直接用str
     */
    public static String makeMissionString(int num) {
        // Zeros go between the two-character prefix and the digits until the string is six
        // characters long. For example, 5 becomes "/m05" and then "/m0005", and 123 becomes
        // "/m0123". Longer results are left unchanged.
        String str = makeIndexValue(CHAR_MISSION, num, -1, -1);
        int dis = LENGTH_MISSION - str.length();
        if (dis > 0 && str.length() > 2) {
            String addStr = "";
            for (int i = 0; i < dis; i++) {
                addStr += "0";
            }
            str = str.substring(0, 2) + addStr + str.substring(2);
            return str;
        }
        return str;
    }

    /**设置颜色字符串
     * @param colorString 文字
     * @param index 颜色
     */
    public static String makeColorString(String colorString, int index) {
        return makeColorString(colorString, index, false);
    }

    /**设置颜色字符串
     * @param colorString 文字
     * @param index 颜色
     * @param underLine 是否带下划线
     */
    public static String makeColorString(String colorString, int index, boolean underLine) {
        // The layout is '/', 'c', six hex colour digits, the optional "{}" mark, the text, and a
        // closing "/p". The text may hold nested runs, which the parser matches by depth. Example:
        // ("ok", 0xFF0000) gives "/cff0000ok/p".
        StringBuffer sb = new StringBuffer();
        sb.append(CHAR_SPLIT);
        sb.append(CHAR_COLOR_STRING);
        sb.append(toHexString(index));
        if (underLine) {
            sb.append(UNDERLINE_CHAR);
        }
        sb.append(colorString);
        sb.append(CHAR_SPLIT);
        sb.append(CHAR_END);
        return sb.toString();
    }

    /**
     * Writes index1 padded to two digits. index2 is also padded to two digits but only written
     * when it is not negative, and index3 is written unpadded only when it is not negative. Values
     * of 100 or more take three digits. Example: ('i', 3, 4, 0) gives "/i03040".
     */
    private static final String makeIndexValue(char prexChar, int index1, int index2, int index3) {
        StringBuffer sb = new StringBuffer();
        sb.append(CHAR_SPLIT);
        sb.append(prexChar);
        if (index1 < 10) {
            sb.append("0");
        }
        sb.append(index1);
        if (index2 >= 0) {
            if (index2 < 10) {
                sb.append("0");
            }
            sb.append(index2);
        }
        if (index3 >= 0) {
            sb.append(index3);
        }
        return sb.toString();
    }

    /**
     * Left-pads the lowercase hex form with zeros to six digits so the parser can read a
     * fixed-width colour; for example, 255 gives "0000ff". Forms that are already six digits or
     * longer are left as they are.
     */
    private static final String toHexString(int index) {
        String rt = "";
        try {
            rt = Integer.toHexString(index);
            int rtLen = rt.length();
            if (rtLen > 0 && rtLen < 6) {
                for (int i = 0; i < 6 - rtLen; i++) {
                    rt = new StringBuffer().append("0").append(rt).toString();
                }
            }
        } catch (Exception e) {
        }
        return rt;
    }

    /**
     * Code letters that follow CHAR_SPLIT in the markup; CHAR_SMALL_ICON instead leads the whole
     * string.
     */
    private static final char CHAR_FACE_ICON = 'f';
    private static final char CHAR_ICON = 'i';
    private static final char CHAR_SMALL_ICON = '^';
    private static final char CHAR_COLOR_STRING = 'c';
    private static final char CHAR_BAG = 'b';
    private static final char CHAR_BATTLE = 'a';
    private static final char CHAR_BATTLE_HELP = 'h';
    private static final char CHAR_MISSION = 'm';
    private static final char CHAR_END = 'p';
    private static final char CHAR_SPLIT = '/';
    /**
     * Pieces in display order. The array stays null until the first piece is added, and getValue,
     * draw and split treat null as nothing to show.
     */
    private StringEntity[] entities;//组成字段的各个部位
    /**
     * Width is the sum of the piece widths and height is the tallest piece; both are set only by
     * initWidthAndHeight and read 0 until it runs.
     */
    private int width;
    private int height;
    private Font font = null;

    /**
     * Instances come only from createPowerString and split, so text pieces are measured with this
     * same font.
     */
    private PowerString(Font _font) {
        font = _font;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Font getFont() {
        return font;
    }

    /**
     * Null pieces are skipped. Example: pieces of 30×12, 16×16 and 20×12 give a row of 66×16.
     */
    private void initWidthAndHeight() {
        if (entities == null) {
            return;
        }
        int _width = 0;
        int _height = 0;
        for (int i = 0; i < entities.length; i++) {
            StringEntity entity = entities[i];
            if (entity == null) {
                continue;
            }
            _width += entity.getWidth();
            if (entity.getHeight() > _height) {
                _height = entity.getHeight();
            }
        }

        width = _width;
        height = _height;
    }

    /**
     * Joins only the text pieces, because icons and newline pieces return "" from getStrValue, so
     * neither markup codes nor line breaks appear in the result.
     */
    public String getValue() {
        String str = "";
        if (entities == null) {
            return str;
        }
        for (int i = 0; i < entities.length; i++) {
            StringEntity entity = entities[i];
            if (entity == null) {
                continue;
            }
            str += entity.getStrValue();
        }

        return str;
    }

    /**
     * The anchor moves x and y to the row's top-left corner. Then y is moved to the row's middle
     * so every piece, drawn with VCENTER, shares one centre line whatever its height.
     */
    public void draw(Graphics g, int x, int y, int anchor) {
        if (entities == null) {
            return;
        }
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= width >> 1;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= width;
        }

        if ((anchor & Graphics.VCENTER) != 0) {
            y -= height >> 1;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= height;
        }

        final int oldColor = g.getColor();
        g.setFont(font);
        y += height >> 1;
        for (int i = 0; i < entities.length; i++) {
            StringEntity entity = entities[i];
            if (entity == null) {
                continue;
            }
            entity.draw(g, x, y, Graphics.VCENTER | Graphics.LEFT);
            // A coloured text piece changes the Graphics colour, so the colour is put back before
            // the next piece, which may rely on the caller's colour.
            g.setColor(oldColor);
            x += entity.getWidth();
        }

        g.setColor(oldColor);
        // The font is left as Utilities.FONT, not the font that was set before the call.
        g.setFont(Utilities.FONT);
    }

    /**
     * Finds the "/p" that closes the colour run whose text starts at startIndex, counting each
     * inner "/c" as one more level to close. Returns the index of that '/', or -1 if nothing
     * closes the run before endIndex. Example: in "a/c000000b/pc/p" searched from 0, the first
     * "/p" closes the inner run and the second is returned.
     */
    private final int findEndCharIndex(String str, int startIndex, int endIndex) {
        int result = -1;
        int num = 0;
        for (int i = startIndex; i < endIndex; i++) {
            char c = str.charAt(i);
            if (c != CHAR_SPLIT || i + 1 >= endIndex) {
                continue;
            }
            char c1 = str.charAt(i + 1);
            if (c1 == CHAR_COLOR_STRING) {
                num++;
                i += 1;
                continue;
            }
            if (c1 != CHAR_END) {
                continue;
            }
            if (num > 0) {
                num--;
                i += 1;
                continue;
            }
            result = i;
            break;
        }
        return result;
    }

    /** 制作字段
     * @param str 原串
     * @param color 原串的颜色
     * @param isUnderLine 是否带下划线
     * @param isSmallIcon 是否为小图标
     */
    private final void analyzeString(String str, int color, boolean isUnderLine, boolean isSmallIcon) {

        // Plain text builds up from tempIndex until a newline or a recognised code flushes it as
        // one text piece; a '/' with an unknown or incomplete code stays in that text. Colour runs
        // recurse with their own colour and underline, adding their pieces to this same list and
        // passing on only the small-icon flag.
        if (str == null || str.equals("")) {
            return;
        }
        final int length = str.length();
        int index = 0;
        int tempIndex = 0;//记录可以添加ＳｔｒｉｎｇＥｎｔｙｉｔｙ所在ｉｎｄｅｘ位置
        while (index < length) {
            char c = str.charAt(index);
            if (c == '\n') {//换行符只是用于判断断行，这里不做实际显示
                if (tempIndex < index) {
                    addNormalStringEntity(str.substring(tempIndex, index), color, isUnderLine, font);
                }
                // A newline piece has no size and uses up one character; split relies on it to
                // force a line break.
                StringEntity newLine = new StringEntity(StringEntity.TYPE_ENTER);
                newLine.setLength(1);
                addEntity(newLine);
                index += newLine.getLength();
                tempIndex = index;
                continue;
            }
            boolean needAdd = false;
            if (c == CHAR_SPLIT) {//注意这里的"/"是用于判断非普通字符的，普通字符不用标志
                if (index + 1 < length) {
                    char funChar = str.charAt(index + 1);
                    switch (funChar) {
                        case CHAR_COLOR_STRING:
                            // A colour run needs its full eight-character header and a matching
                            // "/p"; otherwise the '/' falls through as plain text.
                            int startIndex = index + LENGTH_STRING;
                            if (startIndex < length) {
                                int endIndex = findEndCharIndex(str, startIndex, length);
                                if (endIndex != -1) {
                                    if (tempIndex < index) {
                                        addNormalStringEntity(str.substring(tempIndex, index), color, isUnderLine, font);
                                    }
                                	String tempAnalyString = str.substring(startIndex, endIndex);
                                	boolean tempUnderLine = false;
                                	if(tempAnalyString != null && tempAnalyString.length() >= UNDERLINE_CHAR.length()
                                			&& tempAnalyString.startsWith(UNDERLINE_CHAR)){
                                		tempUnderLine = true;
                                		tempAnalyString = tempAnalyString.substring(UNDERLINE_CHAR.length());
                                	}
                                    // The six hex digits between the code letter and the text give
                                    // the run's colour. Example: "/c00ff00{}hi/p" recurses on "hi"
                                    // with colour 0x00ff00 and underline, then resumes just after
                                    // the "/p".
                                    analyzeString(tempAnalyString, Tool.parseInt16(str.substring(index + 2, startIndex), -1), tempUnderLine, isSmallIcon);
                                    index = endIndex + 2;
                                    tempIndex = index;
                                    needAdd = true;
                                }
                            }
                            break;
                        case CHAR_FACE_ICON://表情
                            if (index + LENGTH_FACE_ICON <= length) {
                                if (tempIndex < index) {
                                    addNormalStringEntity(str.substring(tempIndex, index), color, isUnderLine, font);
                                }

                                StringEntity faceEntity = new StringEntity(StringEntity.TYPE_FACE_ICON);
                                int faceIndex = Tool.parseInt(new StringBuffer().append(str.charAt(index + 2)).append(str.charAt(index + 3)).toString(), -1);
                                faceEntity.initFaceIconData(faceIndex);
                                addEntity(faceEntity);
                                index += faceEntity.getLength();
                                tempIndex = index;
                                needAdd = true;
                            }
                            break;
                        case CHAR_ICON://图标
                            if (index + LENGTH_ICON <= length) {
                                if (tempIndex < index) {
                                    addNormalStringEntity(str.substring(tempIndex, index), color, isUnderLine, font);
                                }
                                StringEntity iconEntity = new StringEntity(StringEntity.TYPE_ICON);
                                // The digit pairs at offsets 2–3 and 4–5 and the single digit at 6
                                // give the first index, the frame index and the background digit;
                                // initIconData decides whether the first index is an image set or
                                // an item count.
                                int imageIndex = Tool.parseInt(new StringBuffer().append(str.charAt(index + 2)).append(str.charAt(index + 3)).toString(), -1);
                                int itemIndex = Tool.parseInt(new StringBuffer().append(str.charAt(index + 4)).append(str.charAt(index + 5)).toString(), -1);
                                int backColorImg = Tool.parseInt(new StringBuffer().append(str.charAt(index + 6)).toString(), -1);
                                iconEntity.initIconData(imageIndex, itemIndex, backColorImg, isSmallIcon);
                                addEntity(iconEntity);
                                index += iconEntity.getLength();
                                tempIndex = index;
                                needAdd = true;
                            }
                            break;
                    }
                }
            }
            // When no piece was emitted, the character stays in the pending text and scanning
            // moves on by one.
            if (!needAdd) {
                index += 1;
            }
        }

        if (tempIndex < length) {
            addNormalStringEntity(str.substring(tempIndex, length), color, isUnderLine, font);
        }
    }

    /**
     * Returns the new piece so split can read its width.
     */
    private StringEntity addNormalStringEntity(String str, int color, boolean isUnderLine, Font _font) {
        StringEntity stringEntity = new StringEntity(StringEntity.TYPE_COLOR_STRING);
        stringEntity.initStringData(str, color, isUnderLine, _font);
        addEntity(stringEntity);
        return stringEntity;
    }

    /**
     * Null pieces are ignored; otherwise the array is copied into one a slot longer, keeping the
     * order.
     */
    private void addEntity(StringEntity entity) {
        if (entity == null) {
            return;
        }
        if (entities == null) {
            entities = new StringEntity[1];
            entities[0] = entity;
            return;
        }
        StringEntity[] newEntities = new StringEntity[entities.length + 1];
        System.arraycopy(entities, 0, newEntities, 0, entities.length);
        newEntities[newEntities.length - 1] = entity;
        entities = newEntities;
    }

    /** 按宽度分割成多行
     * @param width 每行的最大宽度
     */
    private PowerString[] split(int width) {
        // Packs pieces greedily. A piece that fits joins the current line, a newline piece closes
        // the line even when it is empty, and an icon that does not fit starts a new line. A text
        // piece that does not fit is cut with Utilities.splitString. Whole pieces are shared with
        // the new lines, not copied.
        if (entities != null) {
            int tempWidth = 0;
            Vector vec = new Vector();
            PowerString ps = new PowerString(font);

            for (int i = 0; i < entities.length; i++) {
                StringEntity entity = entities[i];
                if (entity == null) {
                    continue;
                }
                if (entity.getType() == StringEntity.TYPE_ENTER) {//换行
                    vec.addElement(ps);
                    ps = new PowerString(font);
                    // A newline piece has width 0, so the next line starts with no width used.
                    tempWidth = entity.getWidth();
                    continue;
                }
                if (entity.getWidth() + tempWidth <= width) {//如果能容纳新的ＳｔｒｉｎｇＥｎｔｉｔｙ
                    tempWidth += entity.getWidth();
                    ps.addEntity(entity);
                    continue;
                }
                if (!entity.isStringEntity() ) {//如果是非字符串类型，直接分行
                    vec.addElement(ps);
                    ps = new PowerString(font);
                    ps.addEntity(entity);
                    tempWidth = entity.getWidth();
                    continue;
                }
                String str = entity.getStrValue();
                String[] strings = Utilities.splitString(str, font, width - tempWidth);
                if (strings == null || strings.length <= 0) {
                    // If no parts come back, this text piece is left out of the result.
                    continue;
                }
                String fitStr = strings[0];
                int fitWidth = font.stringWidth(fitStr);
                // The first part finishes the current line only if it fits the room left;
                // otherwise the whole text is cut again below at full width.
                if (fitWidth <= width - tempWidth) {
                    ps.addNormalStringEntity(fitStr, entity.index, entity.isUnderLine(), font);
                    str = Tool.appendString(strings, 1, strings.length);
                }
                vec.addElement(ps);
                ps = new PowerString(font);
                tempWidth = 0;
                strings = Utilities.splitString(str, font, width);
                if (strings == null || strings.length <= 0) {//如果不能分裂出多个字符串
                    continue;
                }
                for (int j = 0; j < strings.length - 1; j++) {
                    PowerString ps1 = new PowerString(font);
                    ps1.addNormalStringEntity(strings[j], entity.index, entity.isUnderLine(), font);
                    vec.addElement(ps1);
                }
                ps = new PowerString(font);
                // The last part stays open as the current line so later pieces can join it.
                tempWidth = ps.addNormalStringEntity(strings[strings.length - 1], entity.index, entity.isUnderLine(), font).getWidth();
            }
            // A last line whose width is 0 is dropped, such as the empty line after a trailing
            // newline.
            if (tempWidth != 0) {//如果有残留的
                vec.addElement(ps);
            }
            if (vec.size() == 0) {
                return null;
            }
            PowerString[] result = new PowerString[vec.size()];
            // Each line is measured here, because lines built through addEntity have no size until
            // then.
            for (int i = 0; i < result.length; i++) {
                result[i] = (PowerString) vec.elementAt(i);
                if (result[i] != null) {
                    result[i].initWidthAndHeight();
                }
            }
            return result;
        }
        // With no pieces at all, this PowerString itself is returned as the only line.
        PowerString[] array = new PowerString[1];
        array[0] = this;
        return array;
    }

    private final static PowerString[] splitPowerString(PowerString basePowerString, int width) {
        if (basePowerString == null) {
            return new PowerString[0];
        }
        return basePowerString.split(width);
    }

    /**
     * The parse starts with colour -1, which leaves the Graphics colour unchanged when drawn. Any
     * exception during parsing is swallowed, keeping the pieces added so far, and the result is
     * always measured and never null.
     */
    public static PowerString createPowerString(String str, Font font) {
        PowerString powerString = new PowerString(font);
        boolean isSmallIcon = false;
        try {
            if (!Tool.isNullText(str) && str.charAt(0) == CHAR_SMALL_ICON) {
                isSmallIcon = true;
                str = str.substring(1, str.length());
            }
			powerString.analyzeString(str, -1, false, isSmallIcon);
        } catch (Exception e) {}
        powerString.initWidthAndHeight();
        return powerString;
    }

    /**
     * May return null when split collects no lines.
     */
    public static PowerString[] splitPowerString(String str, Font font, int width) {
        PowerString basePowerString = createPowerString(str, font);
        return splitPowerString(basePowerString, width);
    }
}
