package ua.calmenia;

public final class Manifest {
  public static final class permission {
    /**
     * to use with C2D push
     */
    public static final String C2D_MESSAGE = "ua.calmenia.permission.C2D_MESSAGE";
  }
}
