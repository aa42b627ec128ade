/*
 * Integer identifiers for view tags, exposed as static constants so no instance is needed.
 */
package androidx.fragment;

public final class R$id {
   public static final int fragment_container_view_tag = 2131362353;
   public static final int special_effects_controller_view_tag = 2131363130;
   public static final int visible_removing_fragment_view_tag = 2131363416;

   /**
    * A private constructor keeps code outside this class from creating instances.
    */
   private R$id() {}
}
