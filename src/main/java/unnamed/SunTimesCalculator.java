/*
 * Estimates sunrise and sunset for a given time and location and stores them, with a night flag,
 * in instance fields. Callers run computeSunTimes and then read sunsetMillis, sunriseMillis and
 * isNight from the same object. The fields are plain, so concurrent calls on one object overwrite
 * each other.
 */
package unnamed;

public final class SunTimesCalculator {
    public static SunTimesCalculator instance;

    public long sunsetMillis;
    public long sunriseMillis;
    public boolean isNight;

    // Computes sunset and sunrise around the given time for the given location; both are -1 when the sun does not cross the horizon that day.
    public final void computeSunTimes(long timeMillis, double latitude, double longitude) {
        // 8.64E07 is the number of milliseconds in a day, so this is a day count from
        // 946728000000L; the same offset is added back to both results.
        float daysSinceJ2000 = (timeMillis - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * daysSinceJ2000 + 6.24006F;
        double anomaly = meanAnomaly;
        double firstCorrection = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double secondCorrection = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + firstCorrection;
        double eclipticLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + secondCorrection + 1.796593063 + Math.PI;
        double longitudeFraction = -longitude / 360.0;
        // Rounding snaps to a whole day count, so the transit used is the one for the day nearest
        // timeMillis.
        double approximateTransit = Math.round(daysSinceJ2000 - 0.0009F - longitudeFraction) + 0.0009F + longitudeFraction;
        double correctedTransit = Math.sin(anomaly) * 0.0053 + approximateTransit;
        double solarTransit = Math.sin(2.0 * eclipticLongitude) * -0.0069 + correctedTransit;
        double declination = Math.asin(Math.sin(eclipticLongitude) * 0.3979486262630266);
        double latitudeRadians = 0.01745329238474369 * latitude;
        double sinLatitude = Math.sin(latitudeRadians);
        double numerator = -0.10452846616578243 - Math.sin(declination) * sinLatitude;
        double cosLatitude = Math.cos(latitudeRadians);
        double cosHourAngle = numerator / (Math.cos(declination) * cosLatitude);
        // At or above 1 there is no hour angle: the sun stays below the threshold all day, so both
        // times become -1 and isNight is true.
        if (cosHourAngle >= 1.0) {
            this.isNight = true;
            this.sunsetMillis = -1L;
            this.sunriseMillis = -1L;
            return;
        }
        // At or below -1 the sun stays up all day: both times become -1 and isNight is false.
        if (cosHourAngle <= -1.0) {
            this.isNight = false;
            this.sunsetMillis = -1L;
            this.sunriseMillis = -1L;
            return;
        }
        // acos gives radians in 0..π, and dividing by 2π turns that into a fraction of a day of at
        // most 0.5.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        this.sunsetMillis = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;
        this.sunriseMillis = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
        // It is night unless timeMillis lies strictly between sunrise and sunset; for example, a
        // time exactly at sunrise counts as night.
        if (this.sunriseMillis < timeMillis && this.sunsetMillis > timeMillis) {
            this.isNight = false;
            return;
        }
        this.isNight = true;
    }
}
