/*
 * Storage contract for User records: add and delete, lookup by numeric id or by username, and
 * listings of all users, of a distinct string list and of the total count.
 */
package com.renrolia.mobbscan.dao;

import com.renrolia.mobbscan.pojos.User;

import java.util.List;

public interface UserDAO {
	public void addUser(User user);

	public void deleteUser(User user);

	public User findByUserId(Integer user_id);

	public User findByUsername(String username);

	public List<User> getAllUsers();

	public List<String> getAllUsersDistinct();

	public Long getCountAllUsers();

}
