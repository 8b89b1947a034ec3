/*
 * Holds one piece of a parsed markup string (a text run, an icon, a face icon or a newline marker)
 * with its size, kind, underline flag and the number of source characters it covers. Kind, length
 * and underline are bit-packed into one int, and width and height into another. The init method
 * for each kind fills obj and index, where index is a colour for text and a frame for icons. draw
 * renders the piece from its top-left corner after applying the anchor.
 */
package com.hz.string;

import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameView;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class StringEntity {
	public static final byte TYPE_NONE = 0;
	public static final byte TYPE_COLOR_STRING = 1;
	public static final byte TYPE_ICON = 3;
	public static final byte TYPE_FACE_ICON = 4;
	public static final byte TYPE_BAG = 5;
	public static final byte TYPE_MISSION = 6;
	public static final byte TYPE_ENTER = 7;
	
	private int value;//前１位 下划线标志;后１６位 StringEntity长度(记录在基字符串中占有多少个字), 后８位StringEntity类型
	private int sizeValue;//后１５位 StringEntity宽度，中间１５位 高度
	protected int index;//StringEntity索引
	protected Object obj;

	protected StringEntity(byte type) {
		setType(type);
	}
	
	/** 初始化字符串
	 * @param _str 文字
	 * @param _colorIndex 颜色
	 * @param isUnderLine 是否带下划线
	 * @param font 字体
	 */
	protected void initStringData(String _str, int _colorIndex, boolean isUnderLine, Font font) {
		obj = _str;
		index = _colorIndex;
		setUnderLine(isUnderLine);
		setWidth(font.stringWidth(_str));
		setHeight(font.getHeight());
		setLength(_str.length());
	}

	protected byte backColorIconIndex = -1;//底色的图标索引 
	protected byte itemNum = 0;//物品数量

	/** 初始化图标数据
	 * @param imgIndex 图片集索引，有底色时为物品数量
	 * @param itemIndex 帧索引
	 * @param _backColorImg 底色图标索引加一
	 * @param isSmallIcon 是否为小图标
	 */
	protected void initIconData(int imgIndex, int itemIndex, int _backColorImg, boolean isSmallIcon) {
		// The stored digit is the background index plus one, so 0 means none. With a background,
		// the first field was an item count and the image set becomes 21 for small icons or 1
		// otherwise; for example, "/i05121" gives count 5, set 1 and background 0.
		backColorIconIndex = (byte) (_backColorImg - 1);
		if (backColorIconIndex >= 0) {
			itemNum = (byte) imgIndex;
			imgIndex = isSmallIcon ? 21 : 1;
		}

		ImageSet imageSet = GameView.getImageSet(imgIndex);
		obj = imageSet;
		index = itemIndex;
		setLength(PowerString.LENGTH_ICON);
		if (imageSet != null) {
			if (isSmallIcon && backColorIconIndex >= 0) {
				// Small icons use background images five slots further on, so background 0 reads
				// slot 5.
				backColorIconIndex += 5;
			}
            if(backColorIconIndex >= 0 && GameView.backIcons != null && GameView.backIcons.length > 0){
                Image backImgs = GameView.backIcons[backColorIconIndex];
				if (backImgs != null) {
					// With a background, the piece takes the background's size plus one pixel of
					// width. If the image set is null, the size stays 0.
					setWidth(backImgs.getWidth() + 1);
					setHeight(backImgs.getHeight());
					return;
				}
            }
			
            
			setWidth(imageSet.getFrameWidth(itemIndex));
			setHeight(imageSet.getFrameHeight(itemIndex));
		}
	}
	/** 初始化头像表情
	 * @param faceId 表情帧索引
	 */
	protected void initFaceIconData(int faceId) {
		obj = GameView.faceImage;
		index = faceId;
		if (GameView.faceImage != null) {
			setWidth(GameView.faceImage.getFrameWidth(faceId));
			setHeight(GameView.faceImage.getFrameHeight(faceId));
		}
		setLength(PowerString.LENGTH_FACE_ICON);
	}

	/** 初始化包裹
	 * @param position 包裹位置
	 */
	protected void initBagData(int position) {
		index = position;
		setLength(PowerString.LENGTH_BAG);
	}
	
	/** 初始化任务
	 * @param taskIndex 任务索引
	 */
	protected void initMissionData(int taskIndex) {
		index = taskIndex;
		setLength(PowerString.LENGTH_MISSION);
	}

	protected void draw(Graphics g, int x, int y, int anchor) {
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= getWidth() >> 1;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= getWidth();
		}

		if ((anchor & Graphics.VCENTER) != 0) {
			y -= getHeight() >> 1;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y -= getHeight();
		}
		
		switch (getType()) {
			case TYPE_COLOR_STRING:
				// Colour -1 keeps whatever colour the Graphics already has.
				if (index != -1) {
					g.setColor(index);
				}
				if (obj != null) {
					g.drawString((String)obj, x, y, Graphics.LEFT | Graphics.TOP);
				}
				if (isUnderLine()) {
					// The underline sits two pixels above the bottom and is inset one pixel at
					// each end.
					int lineY = y + getHeight() - 2;
					g.drawLine(x + 1, lineY, x + getWidth() - 2, lineY);
				}
				break;
			case TYPE_ICON:
			case TYPE_FACE_ICON:
				ImageSet imageSet = (ImageSet)obj;
				if (imageSet != null && index >= 0) {
					if (backColorIconIndex >= 0) {//画底
						Image backImg = GameView.getBackIcon(backColorIconIndex);
                        Utilities.drawGameImage(g,backImg, x, y, Graphics.LEFT | Graphics.TOP);

						// The frame is centred on the background, and a count above zero is drawn
						// at its bottom-right corner.
						imageSet.drawHVFrame(g, index, x + (getWidth() >> 1), y + (getHeight() >> 1));
						if (itemNum > 0) {
							ImageSet numSet = GameView.getImageSet(1002);
							GameView.drawImageNumber(g, numSet, 0, new StringBuffer().append(itemNum).toString(), x + getWidth() - 1, y + getHeight() - 1, 0, Graphics.RIGHT | Graphics.BOTTOM);
						}
					} else {
						imageSet.drawTopLeftFrame(g, index, x, y);
					}
				}
				break;
		}
	}

	/**
	 * Width must fit in 15 bits or it spills into the height bits. Example: width 40 and height 16
	 * give sizeValue 40 | 16 << 15 = 524328.
	 */
	protected void setWidth(int width) {
		sizeValue &= (~0x7fff);
		sizeValue |= width; 
	}

	protected void setHeight(int height) {
		// The mask keeps the width bits and the top two bits and clears bits 15–29 for the new
		// height.
		sizeValue &= 0xc0007fff;
		sizeValue |= (height << 15); 
	}
	
	protected int getWidth() {
		return sizeValue & 0x7fff;
	}
	
	protected int getHeight() {
		return (sizeValue >> 15) & 0x7fff;
	}

	protected void setType(byte type) {
		value &= (~0xff);
		value |= (type & 0xff); 
	}

	protected int getType() {
		return value & 0xff;
	}
	
	protected int getLength() {
		return (value >> 8) & 0xffff;
	}

	/**
	 * Length must fit in 16 bits or it reaches the underline bit. Example: type 3 with length 7
	 * gives value 0x703.
	 */
	protected void setLength(int length) {
		value &= (~0xffff00);
		value |= (length << 8); 
	}
	
	protected boolean isUnderLine() {
		return ((value >> 24) & 0x1) == 1;
	}
	
	protected void setUnderLine(boolean isUnderLine) {
		value &= 0xfeffffff;
		if (isUnderLine) {
			value |= 0x1000000; 
		}
	}
	protected boolean isStringEntity() {
		return obj != null && obj instanceof String;
	}
	
	protected String getStrValue() {
		if (!isStringEntity()) {
			return "";
		}
		return (String)obj;
	}

}
