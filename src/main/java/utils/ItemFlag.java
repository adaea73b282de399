package utils;

/**
 * Which item setting a change applies to.
 */
public enum ItemFlag {
    FAVORITE,
    LOCK
}
