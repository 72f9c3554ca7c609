// Stand-in for the messenger's own server (socket.io events and REST login, notes/protocol.md), all state in memory.
// Start: node stubs/server/server.js [port] [--min-version N] [--deactivate ACCOUNT]...
//   port                 listen port, default 8380 (the app's domain string is http://localhost:8380)
//   --min-version N      `meta is compatible` is false for an appVersion below N (default 0)
//   --deactivate ACCOUNT the account of that name (sign-in token, or register email) reads activated:false; repeatable
'use strict';
const http = require('http'), qs = require('querystring'), crypto = require('crypto');

let port = 8380, minVersion = 0;
const deactivated = new Set(), argv = process.argv.slice(2);
for (let i = 0; i < argv.length; i++) {
    if (argv[i] === '--min-version') minVersion = parseInt(argv[++i], 10) || 0;
    else if (argv[i] === '--deactivate') deactivated.add(argv[++i]);
    else port = parseInt(argv[i], 10);
}

const STATUS_TYPE = 'meta/chat-message-status';
const now = () => new Date().toISOString();
const hex = n => crypto.randomBytes(n).toString('hex');
const ok = data => data === undefined ? {status: 200, message: ''} : {status: 200, message: '', data};
const fail = (status, message) => ({status, message, data: null});

const users = new Map();     // uid -> user
const accounts = new Map();  // account name -> uid
const sessions = new Map();  // session token -> uid
const online = new Map();    // uid -> Set of sockets
const rels = new Map();      // uid -> Map(other uid -> {cid, state: 'out' | 'in' | 'friends'})
const rooms = new Map();     // chatroom cid -> chatroom
const pairs = new Map();     // 'uidA|uidB' -> cid of the pair's permanent chatroom
const messages = new Map();  // msgid -> chat message
const outbox = new Map();    // uid -> Map(msgid -> {ev, data, from, room}) until `confirm message received`
const queues = new Map();    // game type -> [{uid, socket, profile}] waiting for a random game
const games = new Map();     // chatroom cid -> {type, players: [{uid, socket, profile}]}
const reports = [];

function account(name, f) {
    let u = users.get(accounts.get(name));
    if (!u) {
        const t = now(), displayname = f.displayname || name;
        u = {uid: hex(12), account: name, password: f.password, displayname, appversion: 0, last_modified: t, last_seen: t,
            properties: {email: f.email, hidden_from_search: false, gcmDevices: [],
                notifications: {enabledContacts: true, enabledMessages: true, enabledGameMessages: true}},
            profile: {displayname, games: {won: 0}}};
        users.set(u.uid, u); accounts.set(name, u.uid); rels.set(u.uid, new Map()); outbox.set(u.uid, new Map());
    }
    return u;
}
function client(u, appversion, fcmToken) {
    u.appversion = parseInt(appversion, 10) || u.appversion;
    if (fcmToken && fcmToken !== 'null' && !u.properties.gcmDevices.includes(fcmToken)) u.properties.gcmDevices.push(fcmToken);
}
const userJSON = (u, self) => ({uid: u.uid, displayname: u.displayname, appversion: u.appversion, last_modified: u.last_modified,
    last_seen: u.last_seen, profile: u.profile, properties: self ? u.properties : undefined});
const light = v => ({uid: v.uid, displayname: v.displayname, appversion: v.appversion, last_updated: v.last_modified,
    profile_picture: v.profile.profile_picture, age: v.profile.age ? v.profile.age.value : 0,
    gender: v.profile.gender ? v.profile.gender.value : undefined, location: v.profile.location, points: v.profile.games.won});

function room(members, temporary, displayname) {
    const t = now(), r = {cid: hex(12), is_temporary: temporary, created: t, last_modified: t, last_used: t,
        displayname: displayname || null, members};
    rooms.set(r.cid, r);
    return r;
}
function pairRoom(a, b, displayname) {
    const k = [a, b].sort().join('|');
    if (!pairs.has(k)) pairs.set(k, room([a, b], false, displayname).cid);
    return rooms.get(pairs.get(k));
}

const state = (a, b) => (rels.get(a).get(b) || {}).state;
const related = (uid, ...states) => [...rels.get(uid)].filter(([, r]) => states.includes(r.state)).map(([o]) => o);
const contactJSON = (me, o) => ({cid: rels.get(me).get(o).cid, uid: me, contact_uid: o, user: userJSON(users.get(o)),
    contact_properties: {chatroom_id: pairRoom(me, o).cid}});
const requests = me => ok(related(me, 'in').map(o => contactJSON(me, o)));
const presence = (uid, status) => ok({status, timestamp: now(), contact_user_id: uid});
const send = (uid, ev, data) => (online.get(uid) || []).forEach(s => s.emit(ev, data));
function link(a, b, sa, sb) {
    for (const [x, y, s] of [[a, b, sa], [b, a, sb]]) {
        const r = rels.get(x).get(y);
        if (r) r.state = s; else rels.get(x).set(y, {cid: hex(12), state: s});
    }
    pairRoom(a, b);
}

// Outbox: a request not yet accepted holds what its sender sends; a random game's room always delivers.
const canReach = (to, e) => rooms.get(e.room).is_temporary || ['friends', 'out'].includes(state(to, e.from));
function queue(to, id, ev, data, from, cid) {
    const e = {ev, data, from, room: cid};
    outbox.get(to).set(id, e);
    if (canReach(to, e)) send(to, ev, data);
}
function flush(uid, sockets) {
    for (const e of outbox.get(uid).values()) if (canReach(uid, e)) sockets.forEach(s => s.emit(e.ev, e.data));
}
function purge(uid, keep) {
    for (const [id, e] of outbox.get(uid) || []) if (!keep(e)) outbox.get(uid).delete(id);
}

function dequeue(pred) {
    for (const [t, q] of queues) queues.set(t, q.filter(e => !pred(e)));
}
// Closes the random games where a player matches pred (only game `cid` when given); the other player is told.
function closeGames(pred, cid) {
    for (const [id, g] of games) {
        const p = g.players.find(pred);
        if (!p || (cid && cid !== id)) continue;
        g.players.find(x => x !== p).socket.emit('random game closed', {game: {type: g.type}, chatroomId: id});
        games.delete(id);
        rooms.get(id).closed = true;
        g.players.forEach(x => purge(x.uid, e => e.room !== id));
    }
}

const server = http.createServer((req, res) => {
    let body = '';
    req.on('data', c => body += c).on('end', () => {
        const f = qs.parse(body), path = req.url.split('?')[0];
        const reply = (code, o) => { res.writeHead(code, {'Content-Type': 'application/json'}); res.end(JSON.stringify(o)); };
        let u;
        if (req.method === 'POST' && path === '/v1/users/loginfb') u = f.authtoken && account(f.authtoken, {});
        else if (req.method === 'POST' && path === '/v1/users/logingoogleIdToken') u = f.idToken && account(f.idToken, {});
        else if (req.method === 'POST' && path === '/v1/users/register') {
            u = (f.email || f.displayname) && account(f.email || f.displayname, f);
            if (u && u.password !== f.password) return reply(403, {message: 'wrong password'});
        } else return reply(404, {message: 'not found'});
        if (!u) return reply(400, {message: 'no account named'});
        client(u, f.appversion, f.fcmToken);
        const token = hex(16);
        sessions.set(token, u.uid);
        reply(200, {token, user: userJSON(u, true)});
    });
});

const io = require('socket.io')(server, {serveClient: false});
io.use((socket, next) => {
    const uid = sessions.get(socket.handshake.query.token);
    if (!uid) return next(new Error('unknown token'));
    socket.uid = uid;
    next();
});

io.on('connection', socket => {
    const me = socket.uid, u = users.get(me), q = socket.handshake.query;
    // Handlers answer an ack when the client asks for one; a thrown error answers status 500.
    const on = (ev, fn) => socket.on(ev, (d, ack) => {
        let r;
        try { r = fn(d || {}); } catch (e) { r = fail(500, e.message); }
        if (typeof ack === 'function') ack(r || ok());
    });

    client(u, q.appVersion, q.fcmToken);
    try { const p = JSON.parse(q.properties); if (p.language) u.properties.language = p.language; } catch (e) { /* no properties */ }
    if (!online.has(me)) {
        online.set(me, new Set());
        u.last_seen = now();
        related(me, 'friends').forEach(f => send(f, 'contact status', presence(me, 'online')));
    }
    online.get(me).add(socket);
    socket.emit('meta is compatible', ok({compatible: u.appversion >= minVersion}));
    socket.emit('get settings', ok({properties: u.properties}));
    socket.emit('contact getAllRequests', requests(me));
    socket.emit('lightContact getAll', ok(related(me, 'friends', 'out').map(o => contactJSON(me, o))));

    on('msnping', () => { socket.emit('msnpong', ok()); });
    on('get userJSON info', () => ok(Object.assign(userJSON(u, true), {activated: !deactivated.has(u.account)})));
    on('user getProfile', d => {
        const v = users.get(d.uid);
        return v ? ok({uid: v.uid, last_updated: v.last_modified, profile: v.profile}) : fail(404, 'user not found');
    });
    on('profile update', p => {
        p.games = u.profile.games;
        u.profile = p;
        if (p.displayname) u.displayname = p.displayname;
        u.last_modified = now();
    });
    on('lightUser search', d => {
        const text = String(d.query || '').trim().toLowerCase(), lang = d.filters && d.filters.language;
        const offset = d.offset > 0 ? d.offset : 0, limit = d.limit > 0 ? d.limit : 40;
        const found = [...users.values()].filter(v => v.uid !== me && !v.properties.hidden_from_search && !deactivated.has(v.account)
            && v.displayname.toLowerCase().includes(text) && (!lang || v.properties.language === lang));
        return ok(found.slice(offset, offset + limit).map(light));
    });
    // Kept as sent: premium services and paid sticker sets are only what the client itself reports.
    on('send settings', d => {
        for (const k of ['hidden_from_search', 'language', 'displayLanguage', 'premium_services', 'notifications'])
            if (d[k] !== undefined) u.properties[k] = d[k];
    });
    on('user report', d => {
        reports.push({reporter: me, target: d.contactId, reasonId: d.reasonId, objectTypeId: d.objectTypeId, isContact: d.isContact, time: now()});
        if (d.isContact) unfriend(d.contactId);  // a reported contact is removed, as 'contact remove' does
    });

    on('contact createNewRequest', d => {
        const o = d.contactId;
        if (!users.has(o) || o === me) return fail(404, 'user not found');
        if (state(me, o) === 'in') return confirm(o);
        if (!state(me, o)) {
            link(me, o, 'out', 'in');
            send(o, 'contact getAllRequests', requests(o));
        }
        return ok(contactJSON(me, o));
    });
    function confirm(o) {
        const st = users.has(o) && state(me, o);
        if (st !== 'in' && st !== 'friends') return fail(404, 'no request from this user');
        if (st === 'in') {
            link(me, o, 'friends', 'friends');
            send(o, 'contact getSingle', ok(contactJSON(o, me)));
            send(o, 'contact status', presence(me, 'online'));
            setImmediate(() => {  // after the ack: the client sets the contact offline on it
                if (online.has(o)) send(me, 'contact status', presence(o, 'online'));
                flush(me, online.get(me) || []);
            });
        }
        return ok(contactJSON(me, o));
    }
    on('contact confirmRequest', d => confirm(d.contactId));
    function unfriend(o) {
        rels.get(me).delete(o);
        if (rels.has(o)) rels.get(o).delete(me);
        purge(me, e => e.from !== o);
        purge(o, e => e.from !== me);
    }
    on('contact remove', d => unfriend(d.contact_uid));
    on('chatroom createNew', d => {
        const m = d.members || [], o = m.find(x => x !== me);
        if (!m.includes(me) || !users.has(o)) return fail(404, 'user not found');
        return ok(pairRoom(me, o, d.displayName));
    });

    on('chat message', d => {
        const r = rooms.get(d.idchat), msg = d.msg || {}, t = now();
        if (!r || r.closed || !r.members.includes(me)) return fail(404, 'chatroom does not exist');
        let m = messages.get(d.msgid);
        if (msg.type === STATUS_TYPE) {
            const s = (msg.data || {}).status;
            if (!m || !m.to.includes(me)) return fail(404, 'message does not exist');
            if (s > m.status && s <= 3) {  // forward only; the notice to the sender keeps the message's server time
                m.status = s;
                queue(m.sender, m.msgid, 'chat message', {msgid: m.msgid, idchat: m.idchat, sender: me, destination: m.sender,
                    senderts: d.senderts, members: r.members, ts: m.ts, msg}, me, r.cid);
            }
            return ok({msgid: m.msgid, idchat: m.idchat, ts: t});
        }
        if (!m) {
            m = {msgid: d.msgid, idchat: r.cid, sender: me, to: r.members.filter(x => x !== me), senderts: d.senderts, ts: t, msg, status: 1};
            messages.set(m.msgid, m);
            r.last_used = t;
            m.to.forEach(x => queue(x, m.msgid, 'chat message', {msgid: m.msgid, sender: me, destination: x, senderts: m.senderts,
                members: r.members, idchat: r.cid, ts: t, msg}, me, r.cid));
        }
        return ok({msgid: m.msgid, idchat: m.idchat, ts: m.ts, status: m.status});
    });
    on('confirm message received', d => { outbox.get(me).delete(d.mid); });
    on('client request messages', () => {
        flush(me, [socket]);
        related(me, 'friends').forEach(f => online.has(f) && socket.emit('contact status', presence(f, 'online')));
    });
    on('chat typing', d => {
        const r = rooms.get(d.idchat);
        if (r && r.members.includes(me))
            r.members.forEach(x => x !== me && send(x, 'chat typing', {idchat: r.cid, sender: me, stay_on_time: d.stay_on_time}));
    });

    on('game message', d => {
        const r = rooms.get(d.idchat), to = d.destination;
        if (!r || r.closed || !r.members.includes(me) || !r.members.includes(to) || to === me) return fail(404, 'chatroom does not exist');
        const g = Object.assign({}, d, {sender: me, ts: now()});
        r.last_used = g.ts;
        queue(to, g.msgid, 'game message', g, me, r.cid);
        return ok({msgid: g.msgid});
    });
    on('profile game finished', d => {
        const r = rooms.get(d.idchat);
        if (!r || !r.members.includes(me) || d.outcome !== 'won') return fail(404, 'chatroom does not exist');
        u.profile.games = {won: (u.profile.games.won || 0) + 1};
        u.last_modified = now();
    });
    on('enter random game', d => {
        const type = (d.game || {}).type, q = queues.get(type) || [];
        queues.set(type, q.filter(e => e.uid !== me).concat({uid: me, socket, profile: (d.player || {}).profile || u.profile}));
        const waiting = queues.get(type);
        if (waiting.length >= 2) {
            const [a, b] = waiting.splice(0, 2), r = room([a.uid, b.uid], true), first = Math.random() < 0.5 ? a.uid : b.uid;
            games.set(r.cid, {type, players: [a, b]});
            for (const [x, y] of [[a, b], [b, a]])
                x.socket.emit('random game started', {chatroom: r, game: {type, first_move: first}, opponent: {uid: y.uid, profile: y.profile}});
        }
    });
    on('leave random game', d => {
        dequeue(e => e.uid === me);
        if (d.chatroomId) closeGames(p => p.uid === me, d.chatroomId);
    });

    socket.on('disconnect', () => {
        dequeue(e => e.socket === socket);
        closeGames(p => p.socket === socket);
        const mine = online.get(me);
        mine.delete(socket);
        if (!mine.size) {
            online.delete(me);
            u.last_seen = now();
            related(me, 'friends').forEach(f => send(f, 'contact status', presence(me, 'offline')));
        }
    });
});

server.listen(port, () => console.log('listening on ' + port));
