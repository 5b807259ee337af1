/*
 * Describes a sound by name, optional category, volume and pitch, and plays it to online players
 * near a location. All constructors lead to the string one, which tries to resolve the name to an
 * XSound. play(Location) uses that XSound when one was found and otherwise the raw name; the
 * CommandSender overloads reduce to play(Location) at each player's position.
 */
package me.soldador.minecraft.spigot.plugin.utilm;

import com.cryptomorin.xseries.XSound;

import java.util.Collection;
import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SoundAdvanced
{
    private XSound xSound;
    private Sound sound;
    private String soundName;
    private SoundCategory soundCategory;
    /**
     * Volume and pitch are 1.0 in every constructor that does not take them.
     */
    private float volume;
    private float pitch;

    @Deprecated
    public SoundAdvanced(XSound xSound, float volume, float pitch)
    {
        // The enum constant's name goes through the string path and is matched again, with no
        // category.
        this(xSound.name(), null, volume, pitch);
    }

    @Deprecated
    public SoundAdvanced(XSound xSound)
    {
        this(xSound, 1.0F, 1.0F);
    }

    @Deprecated
    public SoundAdvanced(Sound sound, float volume, float pitch)
    {
        this(sound.name(), null, volume, pitch);
    }

    @Deprecated
    public SoundAdvanced(Sound sound)
    {
        this(sound, 1.0F, 1.0F);
    }

    public SoundAdvanced(String soundName, SoundCategory soundCategory, float volume, float pitch)
    {
        // soundName must not be null, since toUpperCase is called on it; the match uses the
        // uppercased name while soundName keeps the caller's case.
        Optional<XSound> xSoundOptional = XSound.matchXSound(soundName.toUpperCase());
        // With no match, xSound stays null and play falls back to soundName.
        xSoundOptional.ifPresent(xSound -> this.xSound = xSound);
        this.soundName = soundName;
        this.sound = null;
        this.soundCategory = soundCategory;
        this.volume = volume;
        this.pitch = pitch;
    }

    public SoundAdvanced(String soundName, float volume, float pitch)
    {
        this(soundName, null, volume, pitch);
    }

    public SoundAdvanced(String soundName, SoundCategory soundCategory)
    {
        this(soundName, soundCategory, 1.0F, 1.0F);
    }

    public SoundAdvanced(String soundName)
    {
        this(soundName, null, 1.0F, 1.0F);
    }

    public void play(Location location)
    {
        for (Player player : Bukkit.getOnlinePlayers())
        {
            Location playerLocation = player.getLocation();
            // Only players in the same world and within 32 blocks of the location hear it; a
            // player 40 blocks away is skipped.
            if (!playerLocation.getWorld().equals(location.getWorld()) || playerLocation.distance(location) > 32)
            {
                continue;
            }
            if (this.xSound != null)
            {
                // The category is only passed on 1.12 R1 or newer; on older servers, or when it is
                // null, the overload without category is used.
                if (this.soundCategory != null && Version.getServerVersion(Bukkit.getServer()).isNewerOrSameThan(Version.v1_12_R1))
                {
                    player.playSound(location, this.xSound.parseSound(), this.soundCategory, this.volume, this.pitch);
                }
                else
                {
                    player.playSound(location, this.xSound.parseSound(), this.volume, this.pitch);
                }
                // Skips the name fallback so a matched sound is not played twice.
                continue;
            }
            if (this.soundName != null)
            {
                if (this.soundCategory != null && Version.getServerVersion(Bukkit.getServer()).isNewerOrSameThan(Version.v1_12_R1))
                {
                    player.playSound(location, this.soundName, this.soundCategory, this.volume, this.pitch);
                }
                else
                {
                    player.playSound(location, this.soundName, this.volume, this.pitch);
                }
            }
        }
    }

    public void play(CommandSender commandSender)
    {
        // Senders that are not players, such as the console, are ignored.
        if (!(commandSender instanceof Player))
        {
            return;
        }
        Player player = (Player) commandSender;
        // Plays at the sender's location, so every other online player within 32 blocks of them
        // hears it too.
        this.play(player.getLocation());
    }

    public void play(Collection<? extends CommandSender> commandSenderCollection)
    {
        // Each sender goes through play(CommandSender), so non-players in the collection are
        // skipped.
        commandSenderCollection.forEach(this::play);
    }

    public XSound getXSound()
    {
        return this.xSound;
    }

    /**
     * Setting null here makes play fall back to soundName.
     */
    public void setXSound(XSound xSound)
    {
        this.xSound = xSound;
    }

    public Sound getSound()
    {
        return this.sound;
    }

    public void setSound(Sound sound)
    {
        this.sound = sound;
    }

    public String getSoundName()
    {
        return this.soundName;
    }

    public void setSoundName(String soundName)
    {
        this.soundName = soundName;
    }

    public SoundCategory getSoundCategory()
    {
        return this.soundCategory;
    }

    public void setSoundCategory(SoundCategory soundCategory)
    {
        this.soundCategory = soundCategory;
    }

    public float getVolume()
    {
        return this.volume;
    }

    public void setVolume(float volume)
    {
        this.volume = volume;
    }

    public float getPitch()
    {
        return this.pitch;
    }

    public void setPitch(float pitch)
    {
        this.pitch = pitch;
    }
}
