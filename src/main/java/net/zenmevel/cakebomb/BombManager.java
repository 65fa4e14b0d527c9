/*
 * Keeps an in-memory list of block coordinates marked as cake bombs and stores it in a text file
 * of "x,y,z" lines. The coordinate and Block overloads all read or change the same list. loadBombs
 * replaces the list from the file and saveBombs overwrites the file from the list, so their line
 * formats must stay in step.
 */
package net.zenmevel.cakebomb;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.block.Block;
import org.bukkit.plugin.Plugin;

public class BombManager {
	
	/**
	 * Searched linearly, so each lookup or removal costs one pass over all stored positions.
	 */
	private ArrayList<BlockPosition> bombPositions;
	
	private Plugin plugin;
	
	private File dataFile;
	
	public BombManager(Plugin plugin, File file) {
		this.plugin = plugin;
		this.dataFile = file;
		this.bombPositions = new ArrayList<BlockPosition>();
	}
	
	/**
	 * Compares raw coordinates of each stored position and returns at the first match; an empty
	 * list yields false.
	 */
	public boolean isBomb(int x, int y, int z) {
		for (BlockPosition p : this.bombPositions ) {
			if (p.x == x && p.y == y && p.z == z) {
				return true;
			}
		}
		
		return false;
	}
	
	public boolean isBomb(Block block) {
		return this.isBomb(block.getX(), block.getY(), block.getZ());
	}
	
	/**
	 * Removal drops every entry with these coordinates. Adding appends without looking for an
	 * existing entry, so callers such as the listener check isBomb first.
	 */
	public void setBomb(int x, int y, int z, boolean bomb) {
		if (!bomb) {
			// The iterator's remove lets entries be deleted during the scan without a
			// ConcurrentModificationException.
			Iterator<BlockPosition> it = this.bombPositions.iterator();
			while (it.hasNext()) {
				BlockPosition p = it.next();
				if (p.x == x && p.y == y && p.z == z) {
					it.remove();
				}
			}
			
			return;
		}
		
		this.bombPositions.add(new BlockPosition(x, y, z));
	}
	
	public void setBomb(Block block, boolean bomb) {
		this.setBomb(block.getX(), block.getY(), block.getZ(), bomb);
	}

	public void loadBombs() {
		// Cleared before the file is opened, so a missing file leaves the list empty and a read
		// error leaves only the lines read so far.
		this.bombPositions.clear();
		
		BufferedReader reader;
		
		try {
			reader = new BufferedReader(new FileReader(this.dataFile));
		} catch (FileNotFoundException e) {
			plugin.getLogger().warning(String.format("Bomb positions file ('%1$s') not found.", this.dataFile.getName()));
			e.printStackTrace();
			return;
		}
		
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				String[] s = line.split(",");
				// Only lines with exactly three comma-separated parts count: "10,64,-5" adds
				// (10,64,-5), while "10,64" or "1, 2,3" is skipped, since parseInt rejects the
				// space.
				if (s.length == 3) {
					try {
						int x = Integer.parseInt(s[0]);
						int y = Integer.parseInt(s[1]);
						int z = Integer.parseInt(s[2]);
						
						this.bombPositions.add(new BlockPosition(x, y, z));
					} catch (NumberFormatException e) {
						// skip malformed lines
					}
				}
			}
		} catch (IOException e) {
			plugin.getLogger().warning("Error loading bomb positions.");
			e.printStackTrace();
			
			try {
				reader.close();
			} catch (IOException e1) {
				// ignored
			}
			
			return;
		}
		
		try {
			reader.close();
		} catch (IOException e1) {
			// ignored
		}
	}
	
	/**
	 * FileWriter truncates the file, so it ends up matching the current list; if a write fails
	 * midway, only the entries written before the failure remain.
	 */
	public void saveBombs() {
		FileWriter writer;
		
		try {
			writer = new FileWriter(this.dataFile);
		} catch (IOException e) {
			plugin.getLogger().warning("Error saving bomb positions.");
			e.printStackTrace();
			return;
		}
		
		for (BlockPosition pos : this.bombPositions) {
			try {
				writer.write(Integer.toString(pos.x) + ",");
				writer.write(Integer.toString(pos.y) + ",");
				writer.write(Integer.toString(pos.z) + System.lineSeparator());
			} catch (IOException e) {
				plugin.getLogger().warning("Error saving bomb positions.");
				e.printStackTrace();
				
				try {
					writer.flush();
					writer.close();
				} catch (IOException e1) { }
				
				return;
			}
		}
		
		try {
			writer.flush();
			writer.close();
		} catch (IOException e) {
			plugin.getLogger().warning("Error saving bomb positions.");
			e.printStackTrace();
			return;
		}
	}
	
	/**
	 * Plain coordinate holder whose equals compares all three coordinates.
	 */
	private class BlockPosition {
		public int x;
		public int y;
		public int z;
		
		public BlockPosition(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}
		
		@Override
		public boolean equals(Object obj) {
			if (obj instanceof BlockPosition) {
				BlockPosition objp = (BlockPosition) obj;
				if (objp.x == this.x
				 && objp.y == this.y
				 && objp.z == this.z) {
					return true;
				}
				
				return false;
			}
			
			return false;
		}
	}

}
