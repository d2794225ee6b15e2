/*
 * A per-tick task that makes a spawned boss use a random ability, but only once the configured
 * interval has passed since its last ability and a player is within the check radius; it cancels
 * itself once the boss is not alive.
 */
package com.cynolor.bosses;

import com.cynolor.WorldEvents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class BossAbilitiesHandler extends BukkitRunnable {
    
    private final long abilityIntervalSeconds;
    private final double playerCheckRadius;

    private Boss boss;

    public BossAbilitiesHandler(Boss boss, long abilityIntervalSeconds, double playerCheckRadius) {
        this.boss = boss;
        this.playerCheckRadius = playerCheckRadius;
        this.abilityIntervalSeconds = abilityIntervalSeconds;
    }

    /**
     * Every tick on the main thread; start after spawning, as a run with the boss not alive
     * cancels the task.
     */
    public void start() {
        runTaskTimer(WorldEvents.getInstance(), 0, 1);
    }

    @Override
    public void run() {

        if (!this.boss.isAlive()) {
            cancel();
            return;
        }

        // Whole seconds by integer division: 1999 ms counts as 1, so an interval of 2 waits until
        // 2000 ms.
        if (boss.getTimeAgoUsedAbility() / 1000 < abilityIntervalSeconds)
            return;

        // The radius is a half-extent on each axis, so the search covers a box rather than a
        // sphere.
        Collection<Entity> entities = boss.getAlive().getNearbyEntities(playerCheckRadius, playerCheckRadius, playerCheckRadius);
        boolean playerNear = false;
        for (Entity near : entities) {
            if (near instanceof Player) {
                playerNear = true;
            }
        }
        if (!playerNear)
            return;
        
        ArrayList<Boss.BossAbility> abilities = boss.getAbilities();
        if (abilities.isEmpty())
            return;

        Boss.BossAbility toRun = abilities.get(new Random().nextInt(abilities.size()));
        if (toRun == null)
            return;
        boss.useAbility(toRun);
    }
}
