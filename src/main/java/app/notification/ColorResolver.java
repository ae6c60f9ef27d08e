package app.notification;

/**
 * <p>Callback to resolve a color.
 */
public interface ColorResolver {

  /**
   * @param hexCode the color value to resolve
   * @return the resolved color
   */
  Integer resolve(int hexCode);
}
