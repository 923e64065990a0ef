package c.a.a.q.a;

/**
 * Stand-in for libGDX's AndroidApplicationConfiguration. AndroidLauncher turns on two of its
 * switches; the stand-in host in AndroidApplication keeps them but draws nothing, so neither
 * changes what it does.
 */
public class b_2 {
    public boolean o;
    public boolean s;
}
