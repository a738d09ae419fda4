/*
 * Abstract base that declares nothing itself; subclasses get only what MathUtils provides.
 */
package app.location;

import app.math.MathUtils;

public abstract class LocationBase extends MathUtils {
}
