package com.lansalio.alarm.natural;

/**
 * Array resource IDs, type byte 0x07. Fields are listed by name, so the values run out of order;
 * themes, for example, is entry 4.
 */
public final class R$array {
    public static final int advance_labels=0x7f070000;
    public static final int advance_minutes=0x7f070001;
    public static final int days_labels=0x7f070002;
    public static final int days_values=0x7f070003;
    public static final int sound_ids=0x7f070006;
    public static final int sound_image_ids=0x7f070007;
    public static final int sound_names=0x7f070005;
    public static final int themes=0x7f070004;
}
