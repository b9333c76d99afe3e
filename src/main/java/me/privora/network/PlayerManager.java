/*
 * Answers per-player questions by looking the player up in Cacti's player map, keyed by the UUID
 * that UUIDUtils.transformUUID derives from method_5845. The hasTdrLogo, hasWitchHat and hasWings
 * checks also require canRender, while isStaff needs only the map entry and its flag.
 */
package me.privora.network;

import me.privora.Cacti;
import me.privora.utils.UUIDUtils;

import net.minecraft.class_1657;
import net.minecraft.class_310;

public class PlayerManager
{
   public static boolean hasTdrLogo(final class_1657 player) {
      // containsKey runs before get, so get is only reached for a key that is present. The UUID is
      // transformed twice per call.
      return Cacti.getInstance().getCactiPlayers().containsKey(UUIDUtils.transformUUID(player.method_5845())) && Cacti.getInstance().getCactiPlayers().get(UUIDUtils.transformUUID(player.method_5845())).hasTdrLogo() && canRender(player);
   }

   /**
    * All three conditions must hold: method_6057 on field_1724 of the class_310 chain, method_5767
    * false, and method_5805 true.
    */
   public static boolean canRender(final class_1657 player) {
      return class_310.method_1551().field_1724.method_6057(player) && !player.method_5767() && player.method_5805();
   }

   public static boolean hasWitchHat(final class_1657 player) {
      return Cacti.getInstance().getCactiPlayers().containsKey(UUIDUtils.transformUUID(player.method_5845())) && Cacti.getInstance().getCactiPlayers().get(UUIDUtils.transformUUID(player.method_5845())).hasWitchHat() && canRender(player);
   }

   public static boolean isStaff(final class_1657 player) {
      return Cacti.getInstance().getCactiPlayers().containsKey(UUIDUtils.transformUUID(player.method_5845())) && Cacti.getInstance().getCactiPlayers().get(UUIDUtils.transformUUID(player.method_5845())).isStaff();
   }

   public static boolean hasWings(final class_1657 player) {
      return Cacti.getInstance().getCactiPlayers().containsKey(UUIDUtils.transformUUID(player.method_5845())) && Cacti.getInstance().getCactiPlayers().get(UUIDUtils.transformUUID(player.method_5845())).hasWings() && canRender(player);
   }
}
