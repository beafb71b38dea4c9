-- Schema of FilesApp.db (version 4), derived from the queries of repository/FilesDatabase.
-- FilesApp.db beside this file is built from it with:
--   sqlite3 FilesApp.db < FilesApp.sql
CREATE TABLE ImageFavourite (_id INTEGER PRIMARY KEY AUTOINCREMENT, mediaPath TEXT);
CREATE TABLE VideoFavourite (_id INTEGER PRIMARY KEY AUTOINCREMENT, mediaPath TEXT);
CREATE TABLE AudioFavourite (_id INTEGER PRIMARY KEY AUTOINCREMENT, mediaPath TEXT);
CREATE TABLE DocumentFavourite (_id INTEGER PRIMARY KEY AUTOINCREMENT, mediaPath TEXT);
CREATE TABLE ImageMemoriesCategory_new (_id INTEGER PRIMARY KEY AUTOINCREMENT, coverPath TEXT, dateTime INTEGER, music INTEGER, title TEXT, isAutomatic INTEGER DEFAULT 0);
CREATE TABLE ImageMemories_new (_id INTEGER PRIMARY KEY AUTOINCREMENT, mediaPath TEXT, dateTime INTEGER, _id_memory INTEGER);
CREATE TABLE AudioMemories (_id INTEGER PRIMARY KEY AUTOINCREMENT, mediaPath TEXT, dateTime INTEGER);
CREATE TABLE VideoMemories (_id INTEGER PRIMARY KEY AUTOINCREMENT, mediaPath TEXT, dateTime INTEGER);
CREATE TABLE DocumentMemories (_id INTEGER PRIMARY KEY AUTOINCREMENT, mediaPath TEXT, dateTime INTEGER);
CREATE TABLE ImageAlbum (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, mediaPath TEXT);
CREATE TABLE RecentShare (_id INTEGER PRIMARY KEY AUTOINCREMENT, shareType TEXT, uniqueId TEXT, dateTime TEXT, mediaId INTEGER, mediaName TEXT, mediaPath TEXT, mediaType INTEGER);
CREATE TABLE ShareUsers (_id INTEGER PRIMARY KEY AUTOINCREMENT, uniqueId TEXT, shareName TEXT, updateDate TEXT);
PRAGMA user_version = 4;
