// Stand-in for the game engine: a small working replacement, not the engine itself.
package lib.engine.entity.text;

import android.graphics.Canvas;
import android.graphics.Paint;

import lib.engine.entity.shape.Shape;

/** Lines of text ("\n" starts a line); its size follows the text. */
public class Text extends Shape {
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CharSequence text = "";

	public Text(float x, float y, float size, int color, CharSequence text) {
		super(x, y, 0, 0);
		textPaint.setTextSize(size);
		textPaint.setColor(color);
		setText(text);
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence text) {
		this.text = text;
		String[] lines = text.toString().split("\n", -1);
		float widest = 0;
		for (String line : lines) {
			widest = Math.max(widest, textPaint.measureText(line));
		}
		width = widest;
		height = lines.length * textPaint.getTextSize() * 1.2f;
	}

	/** Short name of setText. */
	public void a(CharSequence text) {
		setText(text);
	}

	@Override
	protected void onDraw(Canvas canvas, Paint paint) {
		String[] lines = text.toString().split("\n", -1);
		float lineHeight = textPaint.getTextSize() * 1.2f;
		for (int i = 0; i < lines.length; i++) {
			canvas.drawText(lines[i], 0, textPaint.getTextSize() + i * lineHeight, textPaint);
		}
	}
}
