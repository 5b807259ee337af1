package me.soldador.minecraft.spigot.plugin.utilm;

import org.bukkit.Particle;

/**
 * Particles that take their colour from the offsets when spawned with a count of 0.
 */
public enum ColoredParticle {
    REDSTONE(Particle.REDSTONE),
    SPELL_MOB(Particle.SPELL_MOB),
    SPELL_MOB_AMBIENT(Particle.SPELL_MOB_AMBIENT);

    private final Particle particle;

    ColoredParticle(Particle particle) {
        this.particle = particle;
    }

    public Particle getParticle() {
        return this.particle;
    }
}
