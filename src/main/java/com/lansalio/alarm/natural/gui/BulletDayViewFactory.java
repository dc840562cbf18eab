package com.lansalio.alarm.natural.gui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lansalio.alarm.natural.R;
import com.lansalio.util.Util;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * A view with a bullet as selected day.
 * 
 */
public class BulletDayViewFactory extends DayViewFactory
{
    /** The bullet shown if selected. */
    private final GradientDrawable onDrawable;
    /** The bullet shown if deselected. */
    private final GradientDrawable offDrawable;

    /**
     * Instantiates a new factory of bullet day views.
     * 
     * @param context Your context
     * @param activeDayTextColor color of the bullets
     * @throws IOException If views are not instantiable
     */
    public BulletDayViewFactory (Context context, int activeDayTextColor) throws IOException
    {
        super (context);
        // Both bullets are parsed from XML; the casts need shape drawables there, otherwise a
        // ClassCastException is thrown.
        try
        {
            // Instanciates drawables from XML. Everything that cannot be edited in XML
            // has to be done on code!
            onDrawable = (GradientDrawable) Drawable.createFromXml (context.getResources (),
                                                                    context.getResources ().getXml (R.drawable.day_disk));
            offDrawable = (GradientDrawable) Drawable.createFromXml (context.getResources (),
                                                                     context.getResources ().getXml (R.drawable.day_circle));
        }
        catch (XmlPullParserException e)
        {
            // Parse errors are rethrown as IOException with the parser error kept as cause,
            // matching the declared throws.
            throw (IOException) new IOException ("Cannot instantiate bullet drawable").initCause (e);
        }
        // The colour is set in code so it follows the theme colour passed in, not a fixed XML
        // value.
        onDrawable.setColor (activeDayTextColor);
        // The stroke is 2 dp in pixels: e.g. density 1.5 gives round(3.0) = 3 px.
        final int stroke = Math.round (2.0f * Util.getScreenDensity (context));
        offDrawable.setStroke (stroke, activeDayTextColor);
    }

    /**
     * @param index the index of this day (from 1 to 7)
     * @param isActive whether this day is selected at setup
     * @return the day view.
     */
    @Override
    public View createDayView (int index, boolean isActive)
    {
        final ImageView daySelect = new ImageView (context);
        addDayInfo (daySelect, index, isActive);
        // Zero width with weight 1, so the seven days share the row width equally.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (0, LinearLayout.LayoutParams.FILL_PARENT, 1f);
        daySelect.setLayoutParams (params);
        daySelect.setScaleType (ImageView.ScaleType.CENTER);
        // Each state uses one drawable instance shared by all day views, so changing it changes
        // every bullet.
        daySelect.setImageDrawable (isActive ? onDrawable : offDrawable);
        return daySelect;
    }

    @Override
    public void setActive (View daySelect, boolean active)
    {
        super.setActive (daySelect, active);
        ((ImageView) daySelect).setImageDrawable (active ? onDrawable : offDrawable);
    }
}
