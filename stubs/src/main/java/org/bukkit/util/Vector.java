// Stand-in for Bukkit's Vector.
package org.bukkit.util;

/**
 * No equals or hashCode, so vectors compare by identity, unlike Bukkit's epsilon-based equals.
 */
public class Vector {

    private double x;
    private double y;
    private double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public Vector add(Vector other) {
        x += other.x;
        y += other.y;
        z += other.z;
        return this;
    }

    public Vector multiply(double factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        return this;
    }

    public Vector normalize() {
        return multiply(1 / length());
    }

    public Vector crossProduct(Vector other) {
        double crossX = y * other.z - z * other.y;
        double crossY = z * other.x - x * other.z;
        z = x * other.y - y * other.x;
        x = crossX;
        y = crossY;
        return this;
    }

    @Override
    public Vector clone() {
        return new Vector(x, y, z);
    }

    // Rounded to hundredths.
    @Override
    public String toString() {
        // Bukkit prints x,y,z unrounded, without parentheses.
        return "(" + Math.round(x * 100) / 100.0 + ", " + Math.round(y * 100) / 100.0 + ", " + Math.round(z * 100) / 100.0 + ")";
    }
}
