/*
 * A boss mob that is both a world event and a Bukkit listener. spawn() creates the creature with
 * two stacked invisible armor stands, one holding a per-instance ID and one showing a live health
 * tag, and starts a per-tick task that mirrors damage on the entity into the boss's own long
 * health. kill() removes the entity, restores full health and fires a despawn event; both the tick
 * task and the death listener call it. matches() recognises the body by its passenger chain, and
 * useAbility() records when an ability last ran.
 */
package com.cynolor.bosses;

import com.cynolor.EventManager;
import com.cynolor.Events;
import com.cynolor.WorldEvents;
import com.cynolor.bosses.events.BossDisplay;
import com.cynolor.bosses.events.BossUpdateHealthEvent;
import com.cynolor.enums.Reason;

import java.util.ArrayList;
import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Boss extends EventManager.WorldEvent implements Listener {

    /**
     * Counts constructed bosses across all instances so each gets a distinct ID suffix, e.g. the
     * third boss built gets BOSS#3.
     */
    private static int BOSS_COUNT = 0;

    private final String ID_FORMAT;

    private boolean spawned;

    private LivingEntity boss;
    private long health;
    private String tagFormat;

    private EntityType mob;

    private long maxHealth;

    private ArrayList<BossAbility> abilities;

    private long timeUsedAbility;

    /**
     * Must run after the plugin is enabled, since it registers this boss as a listener under
     * WorldEvents.getInstance().
     */
    public Boss(String name, long health, Class<? extends Creature> clazz) {
        super(name, Events.BOSS);
        // Picks the entity type whose class equals clazz; with several matches the last one
        // scanned wins, and with none the boss falls back to a zombie.
        Arrays.asList(EntityType.values()).forEach(t -> {
            if (t.getEntityClass() != null && t.getEntityClass().equals(clazz))
                mob = t;
        });
        if (mob == null)
            mob = EntityType.ZOMBIE;
        this.health = health;
        this.maxHealth = health;
        this.abilities = new ArrayList<>();
        this.tagFormat = ChatColor.translateAlternateColorCodes('&', "&f%name% &r(&a%health%&r/&a%maxhealth%&r)");
        this.spawned = false;
        this.boss = null;
        BOSS_COUNT++;
        this.ID_FORMAT = ChatColor.DARK_RED + "BOSS#" + BOSS_COUNT;
        this.timeUsedAbility = -1;
        Bukkit.getServer().getPluginManager().registerEvents(this, WorldEvents.getInstance());
    }

    public void addAbility(BossAbility ability) {
        this.abilities.add(ability);
    }

    public ArrayList<BossAbility> getAbilities() {
        return this.abilities;
    }

    /**
     * Only abilities bound to this boss run, and only while it is spawned; the timestamp is set
     * whatever run() returns.
     */
    public void useAbility(BossAbility ability) {
        if (isAlive() && ability.boss.equals(this)) {
            ability.run();
            timeUsedAbility = System.currentTimeMillis();
        }
    }

    public long getTimeAgoUsedAbility() {
        // Before any ability has run this returns the current epoch time in milliseconds, a value
        // large enough to pass any interval check.
        return timeUsedAbility == -1 ? System.currentTimeMillis() : System.currentTimeMillis() - timeUsedAbility;
    }

    public void setHealthTagFormat(String format) {
        this.tagFormat = format;
    }

    public void setHealth(long health) {
        this.health = health;
    }

    public long getHealth() {
        return this.health;
    }

    public long getMaxHealth() {
        return this.maxHealth;
    }

    public  EntityType getMob() {
        return this.mob;
    }

    public boolean isAlive() {
        return this.spawned;
    }

    public LivingEntity getAlive() {
        return this.boss;
    }

    public Creature getAsCreature() {
        return (Creature) boss;
    }

    private String getTag() {
        return tagFormat
                .replaceAll("%name%", getName())
                .replaceAll("%health%", Long.toString(getHealth()))
                .replaceAll("%maxhealth%", Long.toString(getMaxHealth()));
    }

    public void kill() {
        kill(Reason.DisplayReason.PLUGIN);
    }

    /**
     * The location is read before removal so the despawn event can report where the body was;
     * health returns to maxHealth so a later spawn starts full.
     */
    public void kill(Reason.DisplayReason reason) {
        if (isAlive()) {
            spawned = false;
            Location loc = getAlive().getLocation();
            getAlive().remove();
            this.boss = null;
            this.health = maxHealth;
            BossDisplay.BossDespawnEvent event = new BossDisplay.BossDespawnEvent(this, loc, reason);
            Bukkit.getServer().getPluginManager().callEvent(event);
        }
    }

    public void spawn(Location location) {
        spawn(Reason.DisplayReason.PLUGIN, location);
    }

    public void spawn(Reason.DisplayReason reason, Location location) {
        // A spawned boss is never spawned twice; call kill() first to move it.
        if (isAlive())
            return;
        spawned = true;
        LivingEntity ent = (LivingEntity) location.getWorld().spawn(location, getMob().getEntityClass());
        ent.setRemoveWhenFarAway(false);
        // The entity's health scale is set to the boss maximum so changes in its health can be
        // applied directly to the long health field.
        ent.setMaxHealth(maxHealth);
        ent.setHealth(ent.getMaxHealth());
        ArmorStand as1, as2;
        ArmorStand[] as = {
            (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND),
            (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND)
        };
        as1 = as[0];
        as2 = as[1];
        for (ArmorStand c : as) {
            c.setGravity(false);
            c.setCanPickupItems(false);
            c.setCustomNameVisible(true);
            c.setVisible(false);
            c.setBasePlate(false);
            c.setSmall(true);
        }
        // The upper stand carries the hidden ID used by matches(), the lower one shows the health tag
        as2.setCustomName(ID_FORMAT);
        as2.setCustomNameVisible(false);
        ent.setPassenger(as1);
        as1.setPassenger(as2);
        BukkitRunnable run = new BukkitRunnable() {
            
            double cachedHealth = ent.getHealth();

            @Override
            public void run() {
                if (cachedHealth != ent.getHealth() && !ent.isDead()) {
                    // Worked example: entity health 20 to 15 gives lost 5, so boss health 100
                    // becomes 95; a loss of 2.5 from 100 gives 97 after the long cast, and healing
                    // makes lost negative and raises health.
                    double lost = cachedHealth - ent.getHealth();
                    cachedHealth = ent.getHealth();
                    // The event carries the new value first and the previous value second, and
                    // fires before the field is changed.
                    BossUpdateHealthEvent event = new BossUpdateHealthEvent(Boss.this, Reason.UpdateReason.NATURAL, (long) (Boss.this.health - lost), Boss.this.health);
                    Bukkit.getServer().getPluginManager().callEvent(event);
                    Boss.this.health = (long) (Boss.this.health - lost);
                }
                // Removing both stands here clears the tag and ID once the body is gone; kill()
                // then removes the entity if the boss is still marked alive.
                if (ent.isDead() || Boss.this.health < 0) {
                    as2.remove();
                    as1.remove();
                    Boss.this.kill();
                    this.cancel();
                } else 
                    as1.setCustomName(getTag());
            }
        };
        run.runTaskTimer(WorldEvents.getInstance(), 0, 1);
        this.boss = ent;
        BossDisplay.BossSpawnEvent event = new BossDisplay.BossSpawnEvent(this, location, reason);
        Bukkit.getServer().getPluginManager().callEvent(event);
    }

    /**
     * Every Boss registers its own listener, so each death is checked by every boss; only its own
     * body loses drops and experience.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onDeadBoss(EntityDeathEvent e) {
        if (!matches(e.getEntity()))
            return;
        
        e.setDroppedExp(0);
        e.getDrops().clear();
        kill();
    }
    
    /**
     * Shields this boss's stands from damage by matching either the hidden ID or the tag as it
     * would read right now.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onHitTag(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof ArmorStand))
            return;
        
        ArmorStand as = (ArmorStand) e.getEntity();
        if (ID_FORMAT.equals(as.getCustomName()) || getTag().equals(as.getCustomName()))
            e.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onArmorStandInteract(PlayerArmorStandManipulateEvent e) {
        ArmorStand as = e.getRightClicked();
        if (ID_FORMAT.equals(as.getCustomName()) || getTag().equals(as.getCustomName()))
            e.setCancelled(true);
    }

    /**
     * Recognises the body by shape: a living entity of the boss's type carrying an armor stand
     * that itself carries a stand named with this boss's ID.
     */
    public boolean matches(Entity boss) {
        if (!(boss instanceof LivingEntity))
            return false;
        
        if (boss.getType() != getMob())
            return false;
        
        Entity ent = boss.getPassenger();
        if (ent != null && ent instanceof ArmorStand) {
            Entity ID_HOLDER = ent.getPassenger();
            if (ID_HOLDER != null && ID_HOLDER instanceof ArmorStand) {
                if (ID_FORMAT.equals(ID_HOLDER.getCustomName()))
                    return true;
            } else
                return false;
        } else
            return false;
        return false;
    }

    /**
     * Being an inner class, an ability needs an enclosing Boss instance to be created, separate
     * from the boss field it is given.
     */
    abstract public class BossAbility {

        public String name;
        public Boss boss;

        public BossAbility(Boss boss, String name) {
            this.boss = boss;
            this.name = name;
        }

        abstract protected boolean run();
    }

}
