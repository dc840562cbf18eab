/*
 * Measures a LinearLayout as the largest box with aspectRatio (width over height, 1.0 giving a
 * square) that fits the offered size, then forces its children to exactly that box. Only the sizes
 * of the measure specs are used and their modes are ignored.
 */
package com.lansalio.util.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout
{
	double aspectRatio = 1.0;

	public SquareLayout(Context context)
	{
		super(context);
	}
	
	public SquareLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
		int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
		int calculatedHeight = originalHeight;
		int calculatedWidth = originalWidth;
		// Example: offered 400x300, 400 > 300, so width becomes 300 and the result is 300x300.
		// Offered 200x300, the height becomes 200, giving 200x200.
		if (originalWidth > (int) (originalHeight * aspectRatio + 0.5))
			calculatedWidth = (int) (originalHeight * aspectRatio + 0.5);
		else
			calculatedHeight = (int) (originalWidth / aspectRatio + 0.5);
		super.onMeasure(
			MeasureSpec.makeMeasureSpec(calculatedWidth, MeasureSpec.EXACTLY), 
			MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY));
	}
}
