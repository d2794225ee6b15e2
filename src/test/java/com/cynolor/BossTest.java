/*
 * Tests a boss registered as another plugin would register one, driven by the ws boss command,
 * direct damage and scheduler ticks. Before each test, a fresh server gets a 300-health zombie
 * boss whose ability counts its runs. A listener records every boss event and entity death into
 * events, in firing order. The tests read that list by index and read the world's entities by
 * spawn order.
 */
package com.cynolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cynolor.bosses.Boss;
import com.cynolor.bosses.BossAbilitiesHandler;
import com.cynolor.bosses.events.BossDisplay;
import com.cynolor.bosses.events.BossEvent;
import com.cynolor.bosses.events.BossUpdateHealthEvent;
import com.cynolor.enums.Reason;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.junit.Before;
import org.junit.Test;

/**
 * A boss registered as another plug-in would, driven by the player's commands, damage and ticks.
 */
public class BossTest extends ServerTestBase {

	private Boss boss;
	/** The boss events heard, and each death as the last handler sees it. */
	private final List<Event> events = new ArrayList<>();
	private int abilityRuns;

	@Before
	public void registerBoss() throws Exception {
		start();
		boss = new Boss("Fire Lord", 300, Zombie.class);
		boss.addAbility(boss.new BossAbility(boss, "Count") {
			@Override
			protected boolean run() {
				// The pre-increment makes abilityRuns count each run, and the result is true from
				// the first run on.
				return ++abilityRuns > 0;
			}
		});
		WorldEvents.getInstance().getEventManager().registerEvent(boss);
		server.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(BossEvent e) {
				events.add(e);
			}

			// MONITOR runs last, so the recorded death shows drops and experience after any other
			// handler changed them.
			@EventHandler(priority = EventPriority.MONITOR)
			public void on(EntityDeathEvent e) {
				events.add(e);
			}
		}, WorldEvents.getInstance());
	}

	/** The world's entities but the player: the mob, then the lower and the upper stand. */
	private List<Entity> mobs() {
		// World.getEntities is the live list, so it is copied first; removing the player from the
		// live list would take the player out of the world.
		List<Entity> entities = new ArrayList<>(steve.getLocation().getWorld().getEntities());
		entities.remove(steve);
		return entities;
	}

	private static String tag(long health) {
		// The expected name tag: white boss name, then current health over 300, with the numbers
		// in colour codes. For example, tag(250) ends in "250" and "/", then 300.
		return "\u00a7fFire Lord \u00a7r(\u00a7a" + health + "\u00a7r/\u00a7a300\u00a7r)";
	}

	@Test
	public void spawnPutsTheMobAndTwoStandsAtThePlayer() {
		// The name is matched regardless of case, so "fire lord" finds Fire Lord.
		assertEquals(Arrays.asList("Successfully spawned [Fire Lord] at your location!"), run(steve, "ws boss spawn fire lord"));
		List<Entity> mobs = mobs();
		assertEquals(Arrays.asList(EntityType.ZOMBIE, EntityType.ARMOR_STAND, EntityType.ARMOR_STAND),
				Arrays.asList(mobs.get(0).getType(), mobs.get(1).getType(), mobs.get(2).getType()));
		for (Entity e : mobs)
			assertSame(steve.getLocation(), e.getLocation());
		assertEquals(300, ((LivingEntity) mobs.get(0)).getHealth(), 0);
		// The tag is only checked after a tick, which is when the plugin writes it.
		server.tick(1);
		assertEquals(tag(300), mobs.get(1).getCustomName());
		// Index 0 is the spawn event, and a spawn by command carries the FORCE reason.
		assertEquals(Reason.DisplayReason.FORCE, ((BossDisplay.BossSpawnEvent) events.get(0)).getReason());

		assertEquals(Arrays.asList("[Fire Lord] has already spawned!"), run(steve, "ws boss spawn Fire Lord"));
		assertEquals(Arrays.asList("Invalid Boss Name! Available Bosses: Fire Lord"), run(steve, "ws boss spawn Ice Queen"));
		// With no boss name, the command answers with the help list.
		assertEquals(WorldEventsTest.HELP, run(steve, "ws boss spawn"));
		// The refused spawns added nothing: the mob and two stands are still the only entities.
		assertEquals(3, mobs().size());
	}

	@Test
	public void killRemovesTheMobAtOnceAndTheStandsAfterATick() {
		run(steve, "ws boss spawn Fire Lord");
		Entity mob = mobs().get(0);
		assertEquals(Arrays.asList("Successfully despawned [Fire Lord]!"), run(steve, "ws boss kill Fire Lord"));
		assertTrue(mob.isDead());
		// The mob leaves at once, while the two stands stay until the next tick removes them.
		assertEquals(2, mobs().size());
		server.tick(1);
		assertEquals(0, mobs().size());
		// Index 0 is the spawn event, so the despawn is at index 1.
		assertEquals(Reason.DisplayReason.FORCE, ((BossDisplay.BossDespawnEvent) events.get(1)).getReason());
		assertEquals(Arrays.asList("[Fire Lord] has not been spawned!"), run(steve, "ws boss kill Fire Lord"));
	}

	@Test
	public void damageLowersTheHealthAndZeroKillsWithoutDrops() {
		run(steve, "ws boss spawn Fire Lord");
		LivingEntity mob = (LivingEntity) mobs().get(0);
		Entity tag = mobs().get(1);
		mob.damage(50);
		server.tick(1);
		assertEquals(250, boss.getHealth());
		assertEquals(tag(250), tag.getCustomName());
		BossUpdateHealthEvent update = (BossUpdateHealthEvent) events.get(1);
		// Damage 50 on 300 health gives one update event from 300 to 250, after the spawn event at
		// index 0.
		assertEquals(Arrays.asList(300L, 250L), Arrays.asList(update.getHealthFrom(), update.getHealthTo()));

		// A further 250 brings health to 0, which fires the despawn (index 2) and then the death
		// (index 3).
		mob.damage(250);
		assertTrue(events.get(2) instanceof BossDisplay.BossDespawnEvent);
		EntityDeathEvent death = (EntityDeathEvent) events.get(3);
		// A creature normally drops an item and experience, so the empty drops and 0 experience
		// show the plugin cleared both.
		assertTrue(death.getDrops().isEmpty());
		assertEquals(0, death.getDroppedExp());
		server.tick(1);
		assertEquals(0, mobs().size());
		// After the death, the boss's health is back at its maximum of 300, ready for the next
		// spawn.
		assertEquals(300, boss.getHealth());
	}

	@Test
	public void theStandsCannotBeHurtOrManipulated() {
		run(steve, "ws boss spawn Fire Lord");
		server.tick(1);
		// Entities 1 and 2 are the lower and upper stands.
		for (Entity e : mobs().subList(1, 3)) {
			ArmorStand stand = (ArmorStand) e;
			stand.damage(5);
			// The stand still has 20 health after 5 damage, so the damage was refused.
			assertEquals(20, stand.getHealth(), 0);
			PlayerArmorStandManipulateEvent click = new PlayerArmorStandManipulateEvent(steve, stand);
			server.getPluginManager().callEvent(click);
			assertTrue(click.isCancelled());
		}
	}

	@Test
	public void abilitiesRunOnlyWithAPlayerInTheRadius() {
		run(steve, "ws boss spawn Fire Lord");
		new BossAbilitiesHandler(boss, 3, 10).start();
		// At x 50 the player is far from the boss at the origin; after one tick the ability has
		// not run. At x 5 it has run exactly once.
		steve.teleport(new Location(steve.getLocation().getWorld(), 50, 64, 0));
		server.tick(1);
		assertEquals(0, abilityRuns);
		steve.teleport(new Location(steve.getLocation().getWorld(), 5, 64, 0));
		server.tick(1);
		assertEquals(1, abilityRuns);
	}

	@Test
	public void onlyASpawnedBossMobIsCustom() {
		run(steve, "ws boss spawn Fire Lord");
		Entity mob = mobs().get(0);
		assertTrue(WorldEvents.getInstance().isCustomEntity(mob));
		// Only the boss mob counts as custom, not its stands, and it stops counting once the boss
		// is killed.
		assertFalse(WorldEvents.getInstance().isCustomEntity(mobs().get(1)));
		run(steve, "ws boss kill Fire Lord");
		assertFalse(WorldEvents.getInstance().isCustomEntity(mob));
	}
}
