package unnamed;

/**
 * Three ordered detail levels; ordinals run from 0 for LEVEL_3 to 2 for LEVEL_5.
 */
public enum DetailLevel {
   LEVEL_3,
   LEVEL_4,
   LEVEL_5;

   DetailLevel() {}
}
